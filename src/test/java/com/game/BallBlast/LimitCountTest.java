/*
 * Tests of LimitCount's three checks. count turns true on every Nth call per key, limit depends on
 * elapsed time, and pass needs a release-time field.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LimitCountTest {
    @Test
    public void countIsTrueOnEveryLimitCountthCallPerKey() {
        // With a count of 3, calls three and six return true. Each key keeps its own tally, so a
        // new key's first call is false.
        LimitCount limit = new LimitCount(0, 3, 0);
        List<Boolean> calls = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            calls.add(limit.count("reward"));
        }
        assertEquals(List.of(false, false, true, false, false, true), calls);
        assertFalse(limit.count("interstitial"));
    }

    @Test
    public void limitIsTrueOnceLimitTimeHasPassed() {
        // With a one-hour window, limit stays false across two immediate calls. With a window of
        // 0, the second call is already true.
        LimitCount hourly = new LimitCount(60 * 60 * 1000L, 1, 0);
        assertFalse(hourly.limit("reward"));
        assertFalse(hourly.limit("reward"));
        LimitCount none = new LimitCount(0, 1, 0);
        assertFalse(none.limit("reward"));
        assertTrue(none.limit("reward"));
    }

    @Test
    public void passIsFalseWithoutReleaseTimeField() {
        // pass is checked while a GameActivity is running, and it still returns false.
        Robolectric.setupActivity(GameActivity.class);
        assertFalse(new LimitCount(0, 1, 0).pass());
    }
}
