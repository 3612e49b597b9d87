/*
 * Passes a click on an image download control to DiaryAdapter2.attachFileClick, so it is handled
 * the same way as a file card, using the owner and list captured here.
 */
package app.adapter;

import android.view.View;

import java.util.ArrayList;

class  ImageDownloadClickListener implements View.OnClickListener  {
    final DiaryAdapter2 owner;
    final ArrayList list;

    ImageDownloadClickListener(final DiaryAdapter2 owner, final ArrayList list) {
        this.owner = owner;
        this.list = list;
    }


    @Override
    public void onClick(View view) {
        DiaryAdapter2.attachFileClick(this.owner, view, this.list);
    }


}
