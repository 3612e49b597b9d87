package app.adapter;

import android.net.Uri;
import android.view.View;

import c.j.a.b.i.a_2;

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

    /**
     * Stops and hides every other player first, so at most one video in the list plays at a time.
     */
    @Override
    public void onClick(View view) {

        // Items whose player view is null are skipped, so only rows with a bound player view are
        // reset.
        for (FilePathModelClass temp : items) {

            if (temp.getPlayerView() != null) {

                if (temp.getPlayerView().getPlayer() !=null)
                    temp.getPlayerView().getPlayer().stop();

                temp.getThumbnailView().setVisibility(View.VISIBLE);
                temp.getPlayButtonView().setVisibility(View.VISIBLE);
                temp.getProgressView().setVisibility(View.GONE);
                temp.getPlayerView().setVisibility(View.GONE);

            }
        }

        // The view's tag must hold the item's index as text; a missing or non-numeric tag throws
        // here.
        int pos = Integer.parseInt(view.getTag().toString().trim());

        FilePathModelClass fileModel = items.get(pos);
        String filePath = fileModel.getFilePath();

        fileModel.getThumbnailView().setVisibility(View.GONE);
        fileModel.getPlayButtonView().setVisibility(View.GONE);
        fileModel.getProgressView().setVisibility(View.GONE);
        fileModel.getPlayerView().setVisibility(View.VISIBLE);


        c.j.a.b.k.l_2 bandwidthMeter = new c.j.a.b.k.l_2();
        a_2.a_3 videoTrackSelectionFactory =
                new a_2.a_3(bandwidthMeter);
        c.j.a.b.i.d_2 trackSelector =
                new c.j.a.b.i.d_2(videoTrackSelectionFactory);
        c.j.a.b.I player = c.j.a.b.j_2.a(adapter.context, trackSelector);



        // With a null path the player view stays visible but no player is attached or started.
        if(filePath !=null) {

            c.j.a.b.k.n_2 dataSourceFactory = new c.j.a.b.k.n_2(adapter.context,
                    c.j.a.b.l.A.a(adapter.context, adapter.context.getResources().getString(R.string.app_name)));
            c.j.a.b.d.c_2 extractorsFactory = new c.j.a.b.d.c_2();
            Uri classAssignmentUrl = Uri.parse(filePath);
            c.j.a.b.g.f_2 mediaSource = new c.j.a.b.g.f_2(classAssignmentUrl, dataSourceFactory, extractorsFactory, null, null);

            fileModel.getPlayerView().setPlayer(player);

            player.a(mediaSource);
            // The player objects are built for each click and earlier ones are only stopped, never
            // released.
            player.a(1);
            player.b(true);

        }
    }
}
