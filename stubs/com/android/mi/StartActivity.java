/*
 * Stand-in for the publisher ad SDK's start screen: it holds the two callbacks the game sets.
 */
package com.android.mi;

import java.util.function.BooleanSupplier;

public final class StartActivity {
    public static Runnable sUserAgreedPrivacyCallback;
    public static BooleanSupplier onlineStartTimeCallback;
}
