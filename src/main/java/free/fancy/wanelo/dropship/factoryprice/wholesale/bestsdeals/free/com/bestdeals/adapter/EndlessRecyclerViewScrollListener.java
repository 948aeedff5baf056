package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page, numbered from 1, each time a downward scroll brings the last item of the
 * list into view.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int currentPage = 0;

    public EndlessRecyclerViewScrollListener(RecyclerView.LayoutManager layoutManager) {
        // The manager must be a LinearLayoutManager or a subclass such as GridLayoutManager; any
        // other type throws ClassCastException here.
        this.layoutManager = (LinearLayoutManager) layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // Only downward scrolls count. Every scroll step while the last item is visible fires
        // again with the next page number.
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() == totalItemCount - 1) {
            // The counter starts at 0, so the first call receives page 1.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
