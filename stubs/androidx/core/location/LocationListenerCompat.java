/*
 * Stand-in for androidx.core's LocationListenerCompat: a LocationListener whose provider and flush
 * callbacks may be left out.
 */
package androidx.core.location;

import android.location.LocationListener;

public interface LocationListenerCompat extends LocationListener {
}
