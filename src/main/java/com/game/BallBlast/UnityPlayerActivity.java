/*
 * Activity whose whole content view is a UnityPlayer, with the activity's pause and resume passed
 * on to the player.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    /**
     * Created in onCreate, so onPause and onResume depend on onCreate having run first; subclasses
     * can reach it directly.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Focus goes to the player so that key input reaches the Unity view.
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    public void AD_QuitGame() {
    }
}
