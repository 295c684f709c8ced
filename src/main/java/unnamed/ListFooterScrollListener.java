/*
 * Scroll listener that triggers paging and then passes every scroll event on to the footer view's
 * own listener if one is set.
 */
package unnamed;

import android.widget.AbsListView;

import com.torvonor.yunju.view.ListFooterView;

public class ListFooterScrollListener implements AbsListView.OnScrollListener
{
    final ListFooterView footerView;
    final Paginator loader;

    public ListFooterScrollListener( ListFooterView footerView, Paginator loader )
    {
        this.footerView = footerView;
        this.loader = loader;
    }

    @Override
    public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItem )
    {
        // loadMore runs only when the last visible row is the last item, the list holds more than
        // itemTotalCount items and the loader is not busy; e.g. 20 items with itemTotalCount 19
        // load at position 19.
        if ( view.getLastVisiblePosition() >= totalItem - 1 ) {
            if ( totalItem > footerView.itemTotalCount ) {
                if ( !loader.isLoading() ) loader.loadMore();
            }
        }
        if ( footerView.onScrollListener != null )
            footerView.onScrollListener.onScroll( view, firstVisibleItem, visibleItemCount, totalItem );
    }

    @Override
    public void onScrollStateChanged( AbsListView view, int scrollState )
    {
        if ( footerView.onScrollListener != null )
            footerView.onScrollListener.onScrollStateChanged( view, scrollState );
    }
}
