/*
 * Stand-in for the ad wrapper's string builder helper (an ad service).
 */
package com.ixrinia.ads;

public final class StringBuilderFactory {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
