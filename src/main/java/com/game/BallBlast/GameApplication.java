/*
 * Starts GameSdk when the process's Application is created, passing an empty completion callback.
 */
package com.game.BallBlast;

import android.app.Application;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.initialization(this, () -> { });
    }
}
