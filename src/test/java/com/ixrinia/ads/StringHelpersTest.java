/*
 * Plain JUnit checks of two string helpers. appendDecoded adds the given value to the builder and
 * returns the builder's text, and concat joins two strings in order.
 */
package com.ixrinia.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringHelpersTest {
    @Test
    public void appendDecodedAppendsUndecodedValueAndConcatJoins() {
        StringBuilder builder = new StringBuilder("ad:");
        // Here the byte array argument does not change the result: "banner" is appended as passed.
        assertEquals("ad:banner", StringAppender.appendDecoded(new byte[]{1}, "banner", builder));
        assertEquals("ad:banner", builder.toString());
        assertEquals("feedad", StringConcat.concat("feed", "ad"));
    }
}
