/*
 * Stand-in for the ad wrapper's error messages (an ad service).
 */
package com.ixrinia.ads;

public final class ErrorMessages {
    public static String getMessage(int code, String fallback) {
        return "error " + code + fallback;
    }
}
