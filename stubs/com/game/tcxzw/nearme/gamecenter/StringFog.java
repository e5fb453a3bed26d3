/*
 * Stand-in for the game's string-hiding helper. It decodes nothing: it gives the data back as
 * text, undecoded, so the first commit's empty arrays give "".
 */
package com.game.tcxzw.nearme.gamecenter;

import java.nio.charset.StandardCharsets;

public final class StringFog {
    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
