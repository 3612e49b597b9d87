/*
 * Plays one video from a list of file models when its play button is clicked. Each click first
 * tears down every existing player in the list and restores the thumbnails and play buttons. It
 * then shows the chosen item's player view and builds a new ExoPlayer for it. The clicked view's
 * tag gives the item index, and each item model holds its own thumbnail, button, progress and
 * player views.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.FilePathModelClass;

import java.util.ArrayList;

/**
 * ClickListener for play videos
 */
public class VideoPlayClickListener implements View.OnClickListener {

    public final ArrayList<FilePathModelClass> items;
    public final DiaryAdapter2 adapter;

    public VideoPlayClickListener(DiaryAdapter2 diaryAdapter2,
                                  ArrayList<FilePathModelClass>items) {

        this.adapter = diaryAdapter2;

        this.items = items;
    }

    @Override
    public void onClick(View view) {

        // Only items whose player view is non-null are reset; release plus setPlayer(null) frees
        // the player and detaches it from the view, so a later click can attach a new one.
        for (FilePathModelClass temp : items) {

            if (temp.getPlayerView() != null) {

                if (temp.getPlayerView().getPlayer() !=null) {
                    temp.getPlayerView().getPlayer().release();
                    temp.getPlayerView().setPlayer(null);
                }

                temp.getThumbnailView().setVisibility(View.VISIBLE);
                temp.getPlayButtonView().setVisibility(View.VISIBLE);
                temp.getProgressView().setVisibility(View.GONE);
                temp.getPlayerView().setVisibility(View.GONE);

            }
        }

        // The tag must be the item index as decimal text within the list's bounds, and that item's
        // views must all be non-null, because they are used without checks.
        int pos = Integer.parseInt(view.getTag().toString().trim());

        FilePathModelClass fileModel = items.get(pos);
        String filePath = fileModel.getFilePath();

        fileModel.getThumbnailView().setVisibility(View.GONE);
        fileModel.getPlayButtonView().setVisibility(View.GONE);
        fileModel.getProgressView().setVisibility(View.GONE);
        fileModel.getPlayerView().setVisibility(View.VISIBLE);


        // The adaptive track selection factory lets the player choose among the available video
        // tracks using measured bandwidth.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(adapter.context, trackSelector);



        if(filePath !=null) {

            // The user agent is built from the app-name string resource and is used by the data
            // source for the media requests.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(adapter.context,
                    Util.getUserAgent(adapter.context, adapter.context.getResources().getString(R.string.app_name)));
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            Uri classAssignmentUrl = Uri.parse(filePath);
            ExtractorMediaSource mediaSource = new ExtractorMediaSource(classAssignmentUrl, dataSourceFactory,
                    extractorsFactory, null, null);

            fileModel.getPlayerView().setPlayer(player);

            player.prepare(mediaSource);
            // The player objects are built for each click and earlier ones are released.
            player.setVideoScalingMode(1);
            player.setPlayWhenReady(true);

        } else {
            // With no path, the new player is released at once and nothing is attached, so the
            // selected item shows an empty player view.
            player.release();
        }
    }
}
