/*
 * Stand-in for the ad wrapper's ad task base (an ad service): it carries the task's kind.
 */
package com.ixrinia.ads;

public abstract class AdTaskBase {
    public final int kind;

    public AdTaskBase(int kind) {
        this.kind = kind;
    }
}
