/*
 * Declares two callbacks: one without arguments, and one carrying two flags, a user ID, a display
 * name and two further strings.
 */
package com.ixrinia.ads;

public interface LoginCallback {
    void loginMi();

    void callback(boolean success, boolean flag, String userId, String displayName, String str, String str2);
}
