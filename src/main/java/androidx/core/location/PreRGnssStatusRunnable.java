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

    public PreRGnssStatusRunnable(LocationManagerCompat.PreRGnssStatusTransport transport, Executor executor, int i) {
        this.kind = i;
        this.transport = transport;
        this.executor = executor;
    }

    @Override
    public final void run() {
        // Kind 0 calls o00O0oO; any other kind, not just 1, calls ȋ, so an unexpected tag still
        // runs the second helper rather than failing.
        switch (this.kind) {
            case 0:
                LocationManagerCompat.PreRGnssStatusTransport.o00O0oO(this.transport, this.executor);
                return;
            default:
                LocationManagerCompat.PreRGnssStatusTransport.ȋ(this.transport, this.executor);
                return;
        }
    }
}
