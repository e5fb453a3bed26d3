/*
 * Stand-in for androidx.emoji2's FontRequestEmojiCompatConfig loader: fetching a font is the
 * host's work, so each step is only written to the log.
 */
package androidx.emoji2.text;

import android.util.Log;

public class FontRequestEmojiCompatConfig {
    public static class FontRequestMetadataLoader {
        private static final String TAG = "EmojiCompat";

        public void loadInternal() {
            Log.i(TAG, "loadInternal");
        }

        public void createMetadata() {
            Log.i(TAG, "createMetadata");
        }
    }
}
