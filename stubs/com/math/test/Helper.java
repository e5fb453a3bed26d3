/*
 * Stand-in for the game's bridge to the Unity side: it hands the ad result on through
 * UnityPlayer.UnitySendMessage.
 */
package com.math.test;

import com.unity3d.player.UnityPlayer;

public final class Helper {
    public static void setADCallback(int result) {
        UnityPlayer.UnitySendMessage("Helper", "ADCallback", String.valueOf(result));
    }
}
