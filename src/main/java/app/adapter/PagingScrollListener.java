/*
 * Feeds each scroll event's item count and last visible position into a PagedListController. When
 * the end of the list is near and no load is in progress, it fires the controller's load-more
 * listener and marks the controller as loading.
 */
package app.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final PagedListController pager;

    public PagingScrollListener(PagedListController pagedListController, LinearLayoutManager linearLayoutManager) {
        this.pager = pagedListController;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        PagedListController.setTotalItemCount(this.pager, this.layoutManager.getItemCount());
        PagedListController.setLastVisibleItem(this.pager, this.layoutManager.findLastVisibleItemPosition());
        // Ask for the next page once the end of the list comes within the visible threshold
        if (!PagedListController.isLoading(this.pager) && PagedListController.getTotalItemCount(this.pager) <= PagedListController.getLastVisibleItem(this.pager) + PagedListController.getVisibleThreshold(this.pager)) {
            if (PagedListController.getOnLoadMoreListener(this.pager) != null) {
                PagedListController.getOnLoadMoreListener(this.pager).perform();
            }
            // Set even when no listener is registered, so later scroll events do not fire again
            // until the loading flag is cleared. For example, 20 items, last visible 15 and
            // threshold 5 give 20 <= 20, which triggers one load.
            PagedListController.setLoading(this.pager, true);
        }
    }
}
