// Stand-in for ExoPlayer 2's SimpleExoPlayer: plays a media source's URI with the platform MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;

public class SimpleExoPlayer implements Player {
    private static final String TAG = "SimpleExoPlayer";
    private final Context context;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private boolean prepared;
    private int videoScalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts loading the source; playback begins once it is ready if play-when-ready is set. */
    public void prepare(MediaSource mediaSource) {
        stop();
        // Any source other than ExtractorMediaSource is silently ignored and leaves the player
        // empty, whereas the library can play every MediaSource type.
        if (!(mediaSource instanceof ExtractorMediaSource)) {
            return;
        }
        ExtractorMediaSource source = (ExtractorMediaSource) mediaSource;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(context, source.getUri());
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setOnPreparedListener(mp -> {
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                mp.setVideoScalingMode(videoScalingMode);
                if (playWhenReady) {
                    mp.start();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                source.reportLoadError(new IOException("MediaPlayer error " + what + "/" + extra));
                return true;
            });
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot play " + source.getUri(), e);
            source.reportLoadError(e instanceof IOException ? (IOException) e : new IOException(e));
            stop();
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    /** The platform player holds no other resources, so releasing is stopping. */
    @Override
    public void release() {
        // Unlike the library, whose released player cannot be used again, a player released here
        // can be prepared again.
        stop();
    }

    /** One of MediaPlayer's VIDEO_SCALING_MODE_* values (1 scales to fit, 2 crops). */
    public void setVideoScalingMode(int videoScalingMode) {
        this.videoScalingMode = videoScalingMode;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.setVideoScalingMode(videoScalingMode);
        }
    }

    /** The surface the video is drawn on; null detaches it. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }
}
