/*
 * RecyclerView adapter for an endlessly scrolling list of ItemList entries. A null entry becomes a
 * loading row with an indeterminate progress bar, and any other entry becomes a card with a title,
 * a date and a nested AsymmetricRecyclerView of its images. The constructor attaches a scroll
 * listener to the given RecyclerView. When the last visible row comes within visibleThreshold rows
 * of the end, that listener asks the ActionCallback for more data and sets loading, so the request
 * fires only once until loading is reset through setLoading. The static accessors expose the same
 * paging state to other code in the package.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.srigayatri.Assymetric.AsymmetricRecyclerView;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.ItemList;

import app.asymmetric.DimensionUtils;
import app.asymmetric.NestedItemsAdapter;
import app.asymmetric.SpacingDecoration;
import app.util.ActionCallback;

import java.util.List;

public class PagedListController extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOADING = 1;

    private int totalItemCount;
    private int lastVisibleItem;
    private boolean loading;
    /**
     * How many rows from the end the last visible row may be before more data is requested.
     */
    private int visibleThreshold = 5;
    private ActionCallback callback;

    private List<ItemList> items;
    private Context context;
    private int columns = 0;
    private int spacing = 0;
    
    public PagedListController(Context context, List<ItemList> dataSet,
                               int columnCount, int itemSpacing, RecyclerView rv) {
        this.context = context;
        this.items = dataSet;
        this.columns = columnCount;
        this.spacing = itemSpacing;
        // The RecyclerView must already have a LinearLayoutManager set before this adapter is
        // built, because the cast and the scroll checks below depend on it.
        final LinearLayoutManager layoutManager=(LinearLayoutManager)rv.getLayoutManager();

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 rows and the last visible row at position 15, 20 <= 15 + 5
                // holds, so the callback runs and loading becomes true. Further scrolling then
                // does nothing until loading is set back to false.
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (callback != null) {
                        callback.perform();
                    }
                    loading = true;
                }
            }
        });

    }

    // Accessors for PagingScrollListener, which does the same paging as the listener above.
    static void setTotalItemCount(PagedListController c, int n) { c.totalItemCount = n; }
    static void setLastVisibleItem(PagedListController c, int n) { c.lastVisibleItem = n; }
    static void setLoading(PagedListController c, boolean b) { c.loading = b; }
    static boolean isLoading(PagedListController c) { return c.loading; }
    static int getTotalItemCount(PagedListController c) { return c.totalItemCount; }
    static int getLastVisibleItem(PagedListController c) { return c.lastVisibleItem; }
    static int getVisibleThreshold(PagedListController c) { return c.visibleThreshold; }
    static ActionCallback getOnLoadMoreListener(PagedListController c) { return c.callback; }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The list may hold null entries, and each one is shown as a loading row instead of an
        // item card.
        return (items.get(position) == null) ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof ParentViewHolder) {
            final ParentViewHolder holder = (ParentViewHolder) vh;
            final ItemList item = items.get(position);
            holder.title.setText(item.getItemName());
            holder.time.setText(item.getDate());
            // Each bind builds a new ImageStripAdapter for the item's images and wraps it in a
            // NestedItemsAdapter tied to this row's nested recycler, so a recycled card shows only
            // the new item's images.
            ImageStripAdapter adapter = new ImageStripAdapter(context,
                    item.getImages(), columns, item.getImageCount());
            holder.nestedRecycler.setAdapter(
                    new NestedItemsAdapter<>(context, holder.nestedRecycler, adapter));
        } else if (vh instanceof LoadingViewHolder) {
            final LoadingViewHolder loadingViewHolder = (LoadingViewHolder) vh;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(
                    R.layout.parent_item, parent, false);
            return new ParentViewHolder(v);
        } else if (viewType == TYPE_LOADING) {
            View v = LayoutInflater.from(context).inflate(
                    R.layout.item_loading, parent, false);
            return new LoadingViewHolder(v);
        }
        // Reached only for a view type other than the two above, which getItemViewType never
        // returns.
        return null;
    }

    private class ParentViewHolder extends RecyclerView.ViewHolder {
        public TextView title, time;
        public AsymmetricRecyclerView nestedRecycler;
        private ParentViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            time = (TextView) itemView.findViewById(R.id.tvTime);
            nestedRecycler = (AsymmetricRecyclerView)
                    itemView.findViewById(R.id.recyclerView);
            // These nested grid settings are applied once per created holder, not on every bind.
            nestedRecycler.setRequestedColumnCount(3);
            nestedRecycler.setDebugging(true);
            nestedRecycler.setRequestedHorizontalSpacing(DimensionUtils.toPixels(context, 3.0F));
            final Resources resources = context.getResources();
            nestedRecycler.addItemDecoration(
                    new SpacingDecoration(resources.getDimensionPixelSize(R.dimen.recycler_padding)));

        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }
}
