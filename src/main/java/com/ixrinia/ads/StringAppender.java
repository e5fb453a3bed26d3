/*
 * Appends the string returned by s.d for the given key and value to the builder, then returns the
 * builder's whole contents.
 */
package com.ixrinia.ads;

import ijiami_1011.s.s.s;

public final class StringAppender {
    public static String appendDecoded(byte[] key, String value, StringBuilder builder) {
        builder.append(s.d(key, value));
        return builder.toString();
    }
}
