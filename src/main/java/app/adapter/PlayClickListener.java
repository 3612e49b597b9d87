/*
 * Plays a file's video inline with ExoPlayer when its play control is tapped. Every row's player
 * is first released and its thumbnail restored, so at most one of the FileListAdapter's files
 * plays at a time. The tapped row is found by parsing the view's tag as an index into host.files.
 * Its player view then takes the place of the thumbnail, secondary image and video view.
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

import com.dalbenia.srigayatri.model.FilePathModelClass;

public class PlayClickListener implements View.OnClickListener {
    public final FileListAdapter host;

    public PlayClickListener(FileListAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Only rows whose player view exists are reset; releasing and detaching frees the previous
        // player before a new one is built.
        for (FilePathModelClass file : host.files) {
            if (file.getPlayerView() != null) {
                if (file.getPlayerView().getPlayer() != null) {
                    file.getPlayerView().getPlayer().release();
                    file.getPlayerView().setPlayer(null);
                }
                file.getThumbnailView().setVisibility(View.VISIBLE);
                file.getSecondaryImage().setVisibility(View.VISIBLE);
                file.getVideoView().setVisibility(View.GONE);
                file.getPlayerView().setVisibility(View.GONE);
            }
        }

        // The tag must be the row index as text; e.g. " 3 " parses to 3 after trim, while a
        // non-numeric tag throws NumberFormatException.
        int position = Integer.parseInt(view.getTag().toString().trim());
        FilePathModelClass item = host.files.get(position);
        String url = item.getFilePath();

        item.getThumbnailView().setVisibility(View.GONE);
        item.getSecondaryImage().setVisibility(View.GONE);
        item.getVideoView().setVisibility(View.GONE);
        item.getPlayerView().setVisibility(View.VISIBLE);

        // The bandwidth meter feeds adaptive track selection, so the player can pick a video track
        // that suits the measured throughput.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // Create the video player
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(host.context, trackSelector);

        if (url != null) {
            // Create a data source factory
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(host.context,
                    Util.getUserAgent(host.context, "Example School"));
            // Create the media source and pass it the data source factory
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            // Get video URI
            Uri str = Uri.parse(url);
            ExtractorMediaSource videoSource = new ExtractorMediaSource(str, dataSourceFactory, extractorsFactory,
                    null, null);
            // Assign exoPlayer to our exoplayerview
            item.getPlayerView().setPlayer(player);
            // Prepare the player with the source and let it play automatically when ready
            player.prepare(videoSource);
            // The video is scaled to fit (1), and playback starts once the player is ready.
            player.setVideoScalingMode(1);
            player.setPlayWhenReady(true);
        } else {
            // With no URL, the player just created is released at once and never attached.
            player.release();
        }
    }
}
