/*
 * Robolectric tests of the BackgroundMusic singleton's playback states on a shadowed MediaPlayer.
 * Both tests share the instance returned by getInstance. end() runs after each test so that
 * playing, paused and volume state does not carry over into the next one.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BackgroundMusic music = BackgroundMusic.getInstance(context);

    @After
    public void end() {
        music.end();
    }

    @Test
    public void playsAssetAndFollowsPauseResumeRewindStop() {
        // Gives every data source a 60-second duration and no preparation delay, so playback can
        // start as soon as it is asked for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        music.playBackgroundMusic("bgm.ogg", true);
        assertTrue(music.isBackgroundMusicPlaying());
        music.pauseBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
        assertTrue(music.isPaused());
        music.resumeBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());
        music.stopBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
        // Rewinding after a stop starts playback again, as the next assertion shows.
        music.rewindBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());
        music.setBackgroundVolume(0.25f);
        assertEquals(0.25f, music.getBackgroundVolume(), 0f);
        // After end() the volume reads 0, which matches the value reported when nothing has
        // loaded.
        music.end();
        assertEquals(0f, music.getBackgroundVolume(), 0f);
    }

    @Test
    public void missingAssetLeavesItSilent() {
        // With no such asset the player never starts, and the volume reports 0 rather than the
        // call throwing.
        music.playBackgroundMusic("missing.ogg", true);
        assertFalse(music.isBackgroundMusicPlaying());
        assertEquals(0f, music.getBackgroundVolume(), 0f);
    }
}
