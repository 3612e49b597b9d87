// Stand-in for ExoPlayer 2's Player: the play/pause, stop and release controls the app calls.
package com.google.android.exoplayer2;

public interface Player {
    void setPlayWhenReady(boolean playWhenReady);

    void stop();

    void release();
}
