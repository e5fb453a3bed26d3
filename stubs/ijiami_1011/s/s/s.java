/*
 * Stand-in for the packer's string-hiding helper. It decodes nothing: the value comes back as it
 * was given.
 */
package ijiami_1011.s.s;

public final class s {
    public static String d(byte[] key, String value) {
        return value;
    }
}
