package app.quilt.observer;

import android.database.DataSetObserver;

import com.dalbenia.srigayatri.quiltview.QuiltView;

public class QuiltDataObserver extends DataSetObserver {

    public final QuiltView quiltView;

    public QuiltDataObserver(QuiltView quiltView) {
        this.quiltView = quiltView;
    }

    /**
     * Rebuilds the quilt from its adapter, so both data-set change and invalidation rebuild the
     * view the same way.
     */
    public void refresh() {
        quiltView.setViewsFromAdapter(quiltView.getAdapter());
    }

    @Override
    public void onChanged() {
        super.onChanged();
        refresh();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        refresh();
    }
}
