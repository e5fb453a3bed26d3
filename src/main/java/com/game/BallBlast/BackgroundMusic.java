/*
 * A single shared instance plays background music from the app's assets through one MediaPlayer.
 * playBackgroundMusic builds or reuses that player according to mCurrentPath, then restarts it
 * from the beginning. Pause, resume, rewind and stop act on the same player and keep mIsPaused in
 * step with it. end releases the player and resets every field through initData, so the next play
 * builds a fresh player. Volume is kept in fields and applied both to the current player and to
 * each player created later.
 */
package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.game.tcxzw.nearme.gamecenter.StringFog;

public class BackgroundMusic {
    /**
     * Lazily created singleton; only the Context given on the first getInstance call is kept, and
     * contexts passed later are ignored.
     */
    private static BackgroundMusic backgroundMusic = null;
    private static final String TAG = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private MediaPlayer mBackgroundMediaPlayer;
    private float mLeftVolume, mRightVolume;
    private boolean mIsPaused = true;
    private String mCurrentPath;
    private boolean mHasBGM = true;
    private Context mContext;

    private BackgroundMusic(Context context) {
        this.mContext = context;
        this.initData();
    }

    public static BackgroundMusic getInstance(Context context) {
        if (backgroundMusic == null) {
            backgroundMusic = new BackgroundMusic(context);
        }
        return backgroundMusic;
    }

    /**
     * Shared by the constructor and end(). It resets the volume to 0.5 per channel and drops the
     * player reference. It also sets mIsPaused to false, so a new or reset instance reports not
     * paused even though no player exists.
     */
    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = StringFog.decrypt(new byte[]{},
                new byte[]{});
        mHasBGM = true;
    }

    public void play() {
        playBackgroundMusic(StringFog.decrypt(new byte[]{},
                new byte[]{}), true);
    }

    /**
     * A null filePath reuses mCurrentPath. The same path keeps the existing player, for example
     * play("a") followed by play("a") restarts one player. A different path releases the old
     * player before building a new one. With no player or no current path, a player is always
     * created.
     */
    public void playBackgroundMusic(String filePath, boolean blIsLoop) {
        if (filePath == null) {
            filePath = mCurrentPath;
        }
        if (mCurrentPath != null && mBackgroundMediaPlayer != null) {
            if (!mCurrentPath.equals(filePath)) {
                mBackgroundMediaPlayer.release();
                mBackgroundMediaPlayer = createMediaplayerFromAssets(filePath);
                mCurrentPath = filePath;
            }
        } else {
            mBackgroundMediaPlayer = createMediaplayerFromAssets(filePath);
            mCurrentPath = filePath;
        }

        // A null player means the asset was not found or creation threw; mCurrentPath still holds
        // the requested path.
        if (mBackgroundMediaPlayer == null) {
            mHasBGM = false;
            StringFog.decrypt(new byte[]{},
                    new byte[]{});
        } else {
            // createMediaplayerFromAssets returns an already prepared player, so stop() puts it in
            // the stopped state that prepare() requires before playback restarts at position 0.
            mBackgroundMediaPlayer.stop();

            mBackgroundMediaPlayer.setLooping(blIsLoop);

            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{},
                        new byte[]{});
            }
        }
    }

    public void pauseBackgroundMusic() {
        // Pausing a player that is not playing is skipped, so mIsPaused only turns true after a
        // real pause.
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    public void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            // A stopped player is flagged as paused too, which lets rewindBackgroundMusic
            // re-prepare and restart it.
            mIsPaused = true;
        }
    }

    public boolean isBackgroundMusicPlaying() {
        return mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying();
    }

    /**
     * The asset is searched for only by an exact name match in the root asset listing, so a path
     * inside a subfolder returns null. The file descriptor is closed once the data source is set.
     * The player is prepared synchronously, and the stored volumes are applied before it is
     * returned.
     */
    private MediaPlayer createMediaplayerFromAssets(String path) {
        try {
            String[] assetList = mContext.getAssets().list("");
            boolean isMusicFileExist = false;
            for (String assetFileName : assetList) {
                if (assetFileName.equals(path)) {
                    isMusicFileExist = true;
                    break;
                }
            }
            if (!isMusicFileExist) {
                return null;
            }

            AssetFileDescriptor assetFileDescriptor = mContext.getAssets().openFd(path);

            MediaPlayer createdPlayer = new MediaPlayer();

            createdPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();

            createdPlayer.prepare();

            createdPlayer.setVolume(mLeftVolume, mRightVolume);
            return createdPlayer;
        } catch (Exception e) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            e.getMessage();
        }
        return null;
    }

    /**
     * Returns the average of the stored channel volumes only while a player exists; otherwise it
     * returns 0, even after setBackgroundVolume.
     */
    public float getBackgroundVolume() {
        if (mBackgroundMediaPlayer != null) {
            return (mLeftVolume + mRightVolume) / 2;
        }
        return 0;
    }

    /**
     * The same value goes to both channels. If no player exists yet, the value is applied when the
     * next player is created.
     */
    public void setBackgroundVolume(float volume) {
        mLeftVolume = mRightVolume = volume;

        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
    }

    /**
     * After release, initData nulls the player and restores the default volume, so a volume set
     * earlier is lost.
     */
    public void end() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
        }

        this.initData();
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public void resumeBackgroundMusic() {
        // Only acts when mIsPaused is set, so calling it twice does not call start twice.
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    /**
     * Restarts from position 0 only when paused or stopped. It uses the same stop, prepare, seek
     * sequence as playBackgroundMusic.
     */
    public void rewindBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.stop();

            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{},
                        new byte[]{});
            }
        }
    }

    private static boolean isViewVisible(View view) {
        return view.getParent() != null;
    }
}
