/*
 * Defers a call on a PreRGnssStatusTransport with its executor, letting one Runnable class serve
 * two separate static helpers chosen by the kind tag fixed at construction.
 */
package androidx.core.location;

import java.util.concurrent.Executor;

public final class PreRGnssStatusRunnable implements Runnable {
    /**
     * kind
     */
    public final int kind;
    /**
     * transport
     */
    public final LocationManagerCompat.PreRGnssStatusTransport transport;
    /**
     * executor
     */
    public final Executor executor;

    public PreRGnssStatusRunnable(LocationManagerCompat.PreRGnssStatusTransport transport, Executor executor, int kind) {
        this.kind = kind;
        this.transport = transport;
        this.executor = executor;
    }

    @Override
    public final void run() {
        // Kind 0 calls notifyStarted; any other kind, not just 1, calls notifyStopped, so an unexpected tag still
        // runs the second helper rather than failing.
        switch (this.kind) {
            case 0:
                LocationManagerCompat.PreRGnssStatusTransport.notifyStarted(this.transport, this.executor);
                return;
            default:
                LocationManagerCompat.PreRGnssStatusTransport.notifyStopped(this.transport, this.executor);
                return;
        }
    }
}
