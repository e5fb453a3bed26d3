/*
 * Callback with exactly two outcomes, success or failure, neither carrying any data.
 */
package com.game.BallBlast;

public interface MyAdCallback {
    void onSuccess();

    void onFailed();
}
