/*
 * Stand-in for the ad wrapper's priority store (an ad service): it holds the priorities of the
 * current config; with no remote config none is allowed.
 */
package com.ixrinia.ads;

import java.util.HashMap;
import java.util.Map;

public final class PriorityStore {
    public String configId;
    public String currentKey;
    public final Map<String, Integer> priorities = new HashMap<>();

    public boolean isAllowed(int priority) {
        return false;
    }
}
