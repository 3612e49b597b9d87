package app.adapter;

import android.net.Uri;
import android.view.View;

import c.j.a.b.i.a_2;

import com.dalbenia.srigayatri.model.FilePathModelClass;

/**
 * Play button for a list of files: stops every other player, then plays the tapped file inline.
 */
public class PlayClickListener implements View.OnClickListener {
    public final FileListAdapter host;

    public PlayClickListener(FileListAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Each row with a player goes back to thumbnail mode, so only one video plays at a time.
        for (FilePathModelClass file : host.files) {
            if (file.getPlayerView() != null) {
                if (file.getPlayerView().getPlayer() != null) {
                    file.getPlayerView().getPlayer().stop();
                }
                file.getThumbnailView().setVisibility(View.VISIBLE);
                file.getSecondaryImage().setVisibility(View.VISIBLE);
                file.getVideoView().setVisibility(View.GONE);
                file.getPlayerView().setVisibility(View.GONE);
            }
        }

        // The tag holds the position of the tapped row as text.
        int position = Integer.parseInt(view.getTag().toString().trim());
        FilePathModelClass item = host.files.get(position);
        String url = item.getFilePath();

        // The player view is shown even when the URL is null, leaving an empty player in the row.
        item.getThumbnailView().setVisibility(View.GONE);
        item.getSecondaryImage().setVisibility(View.GONE);
        item.getVideoView().setVisibility(View.GONE);
        item.getPlayerView().setVisibility(View.VISIBLE);

        c.j.a.b.k.l_2 bandwidthMeter = new c.j.a.b.k.l_2();
        a_2.a_3 videoTrackSelectionFactory = new a_2.a_3(bandwidthMeter);
        c.j.a.b.i.d_2 trackSelector = new c.j.a.b.i.d_2(videoTrackSelectionFactory);

        // Create the video player
        c.j.a.b.I player = c.j.a.b.j_2.a(host.context, trackSelector);

        if (url != null) {
            // Create a data source factory
            c.j.a.b.k.n_2 dataSourceFactory = new c.j.a.b.k.n_2(host.context, c.j.a.b.l.A.a(host.context, "Example School"));
            // Create the media source and pass it the data source factory
            c.j.a.b.d.c_2 extractorsFactory = new c.j.a.b.d.c_2();

            // Get video URI
            Uri str = Uri.parse(url);
            c.j.a.b.g.f_2 videoSource = new c.j.a.b.g.f_2(str, dataSourceFactory, extractorsFactory, null, null);
            // Assign exoPlayer to our exoplayerview
            item.getPlayerView().setPlayer(player);
            // Prepare the player with the source and let it play automatically when ready
            player.a(videoSource);
            // The 1 passed here and the true passed next are player settings that start playback
            // once the player is ready.
            player.a(1);
            player.b(true);
        }
    }
}
