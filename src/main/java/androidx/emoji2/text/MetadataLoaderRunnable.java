/*
 * Wraps a FontRequestMetadataLoader call in a Runnable so it can be handed to an executor or
 * handler; kind 0 runs loadInternal and any other value runs createMetadata, both on the same
 * loader instance.
 */
package androidx.emoji2.text;

public final class MetadataLoaderRunnable implements Runnable {
    /**
     * kind
     */
    public final int kind;
    /**
     * loader
     */
    public final FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader;

    public MetadataLoaderRunnable(FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                                          fontRequestMetadataLoader, int kind) {
        this.kind = kind;
        this.loader = fontRequestMetadataLoader;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.loader.loadInternal();
                return;
            default:
                this.loader.createMetadata();
        }
    }
}
