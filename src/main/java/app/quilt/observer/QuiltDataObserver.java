package app.quilt.observer;

import android.database.DataSetObserver;

import com.dalbenia.srigayatri.quiltview.QuiltView;

public class QuiltDataObserver extends DataSetObserver {

    public final QuiltView quiltView;

    public QuiltDataObserver(QuiltView quiltView) {
        this.quiltView = quiltView;
    }

    /**
     * Pushes the view's current value back through its static setter, so both data-set change and
     * invalidation rebuild the view the same way.
     */
    public void refresh() {
        QuiltView.a(quiltView, QuiltView.a(quiltView));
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
