/*
 * Tests of how ConfigResultCallback and ConfigCallbackWrapper store config results, and of running
 * SdkInitTask. Saves run on the manager's executor. flush submits an empty task and waits for it,
 * and the tests rely on earlier saves having finished once it returns. Each test then reads
 * localSettings, remoteSettings or settings on its own fresh AdManager.
 */
package com.zalvovel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.game.BallBlast.GameActivity;
import com.ixrinia.ads.AdChecker;
import com.ixrinia.ads.ConfigCallbackWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The config results of both wrapper packages and the SDK's start task. The config's own keys are
 * hidden names, which the stand-in leaves empty: a value under "" decides the remote save.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigAndInitTest {
    private final AdManager manager = new AdManager();
    private final List<String> results = new ArrayList<>();

    private void flush() throws Exception {
        // Blocks the test thread until the empty task has run.
        manager.executor.submit(() -> { }).get();
    }

    @Test
    public void configResultIsSavedLocallyAndGivenBackWhenEmpty() throws Exception {
        ConfigResultCallback callback = new ConfigResultCallback(manager, results::add, "ads");
        // A plain result is saved locally under "ads" and passed on. The later empty result is
        // answered with the saved value, so results holds it twice.
        callback.onResult("{\"interval\":30}");
        flush();
        assertEquals("{\"interval\":30}", manager.localSettings.load("ads"));
        callback.onResult("");
        flush();
        assertEquals(List.of("{\"interval\":30}", "{\"interval\":30}"), results);
        // A plain result writes nothing to the remote settings.
        assertNull(manager.remoteSettings.load("ads"));
    }

    @Test
    public void configResultAskingForRemoteSaveKeepsItWithExpiry() throws Exception {
        // The extra entry is stripped before saving remotely, and its value 1 becomes expireTime.
        // Nothing is saved locally.
        new ConfigResultCallback(manager, results::add, "ads").onResult("{\"\":1,\"interval\":30}");
        flush();
        assertEquals("{\"interval\":30}", manager.remoteSettings.load("ads"));
        assertEquals(1L, manager.remoteSettings.expireTime);
        assertNull(manager.localSettings.load("ads"));
    }

    @Test
    public void wrapperConfigResultSavesLocallyOrRemotelyWithDelay() throws Exception {
        ConfigCallbackWrapper wrapper = new ConfigCallbackWrapper(manager, results::add, "ads");
        wrapper.onResult("{\"interval\":30}");
        flush();
        // A null result passes back the stored local value at once, before any flush.
        wrapper.onResult(null);
        assertEquals(List.of("{\"interval\":30}", "{\"interval\":30}"), results);
        // This result goes to settings with a delay of 1 and leaves the earlier local value
        // untouched.
        wrapper.onResult("{\"\":1,\"interval\":60}");
        flush();
        assertEquals("{\"interval\":60}", manager.settings.get("ads"));
        assertEquals(1L, manager.settings.delay);
        assertEquals("{\"interval\":30}", manager.localSettings.get("ads"));
    }

    @Test
    public void sdkInitTaskInitialisesAndRunsChecker() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        // Run directly on the test thread, the task records the package name and logs a check for
        // it under AdChecker.
        new SdkInitTask(activity).run();
        assertEquals("com.game.BallBlast", AdChecker.packageName);
        assertTrue(ShadowLog.getLogsForTag("AdChecker").stream().anyMatch(l -> l.msg.equals("check com.game.BallBlast")));
    }
}
