/*
 * Offers a static entry point, taking a game object name, that performs no work.
 */
package com.zenmetra.webview;

public class ZenmetraAdvertiserWrapper {
    public static void determineAdvertisingInfo(String gameObjectName) {
        // Intentionally does nothing.
        return;
    }
}
