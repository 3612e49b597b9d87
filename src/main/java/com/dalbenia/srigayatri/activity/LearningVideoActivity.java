/*
 * Plays one YouTube video full screen. onCreate reads the VIDEO_URL extra and initializes the
 * player view with a key returned by a native method from the keys library. On success the
 * listener extracts the video id from the URL and loads it. On a recoverable failure it shows the
 * library's error dialog, and the dialog's result triggers another initialization attempt.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.util.UiUtils;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class LearningVideoActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    public YouTubePlayerView playerView;
    public String videoUrl = "";

    static {
        // The native library must be loaded before GoogleYoutubeAPIKey can be called; if loading
        // fails, an error is thrown when the class is first initialized.
        System.loadLibrary("keys");
    }

    public native String GoogleYoutubeAPIKey();

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // When the player reports a restored state, the video is not loaded again, so the restored
        // state is kept.
        if (!wasRestored) {
            player.loadVideo(UiUtils.getYoutubeVideoId(videoUrl));
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider arg0,
                                        YouTubeInitializationResult errorReason) {

        // Request code 1 given to the dialog matches the check in onActivityResult.
        if (errorReason.isUserRecoverableError()) {
            // Recoverable YouTube error
            errorReason.getErrorDialog(this, 1).show();
        } else {
            String errorMessage = String.format(
                    getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries with the same key and listener after the recovery dialog returns, whatever the
        // result code.
        if (requestCode == 1) {
            // Retry initialization if user performed a recovery action
            getPlayerView().initialize(GoogleYoutubeAPIKey(), this);
        }
    }

    /**
     * Returns the player view as a Provider so initialize can be called on it again.
     */
    public final YouTubePlayer.Provider getPlayerView() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These window settings come after super.onCreate but before setContentView, which
        // requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_learning_video);

        // A missing extra leaves videoUrl null, and that null is later passed to
        // getYoutubeVideoId.
        videoUrl = getIntent().getStringExtra("VIDEO_URL");
        playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        playerView.initialize(GoogleYoutubeAPIKey(),  this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
