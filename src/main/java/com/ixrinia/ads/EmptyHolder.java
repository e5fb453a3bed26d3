/*
 * Declares a final class with no members, holding no state or behavior.
 */
package com.ixrinia.ads;

public final class EmptyHolder {
}
