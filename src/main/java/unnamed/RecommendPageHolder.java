/*
 * Builds and owns one tab page of the recommend screen: an inflated list layout with an empty
 * view, a GeneralAdapter over the tab's data list, and a footer tied to that tab's paging helper.
 * The pager adapter calls refresh when the page is shown and setFooterHidden when the tab's loaded
 * flag changes.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.recommend.RecommendCustomerActivity;
import com.torvonor.yunju.view.ListFooterView;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.base.adapter.GeneralAdapter;

public class RecommendPageHolder {

    final RecommendCustomerActivity activity;

    /**
     * Tab position from 0 to 3; tab 3 switches the row listener to rank and money display.
     */
    int tabIndex;
    public View rootView;
    public ListView listView;
    public TextView emptyView;
    public ListFooterView footerView;
    public GeneralAdapter adapter;

    private ArrayList<HashMap<String, Object>> dataList;

    public RecommendPageHolder(RecommendCustomerActivity activity, int position,
                               ArrayList hashMapData) {
        this.activity = activity;
        this.tabIndex = position;
        this.dataList = hashMapData;

        // The list view must exist before initFooter, which attaches the footer to it.
        initListView();
        initFooter();
    }

    private void updateEmptyView() {
        // An empty list shows the empty view; a non-empty list hides it.
        emptyView.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void initFooter() {
        footerView = new ListFooterView(activity.getBaseActivity(), listView);
        // Picks the tab's paging helper by tabIndex from the activity's array.
        footerView.setDividePager(activity.addPageUtilsArray.get(tabIndex));
        footerView.setTextViewString(R.string.pullToRefreshSwipeList);
    }

    private void initListView() {
        rootView = View.inflate(activity.getBaseActivity(), R.layout.general_list_linear, null);
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        listView = (ListView) rootView.findViewById(R.id.list_linear_swipe);
        listView.setDividerHeight(0);
        // The key and id arrays pair by index. Empty keys mark views the row listener draws. The
        // name view, keyed to "nickName", is the only id left out of the listener registration.
        adapter = new GeneralAdapter(
                activity.getBaseActivity(),
                dataList, R.layout.item_recommend,
                new String[]{
                        "", "headIconUrl",
                        "nickName",
                        "", "", ""
                },
                new int[]{
                        R.id.item_recommend_prizes_image,
                        R.id.item_recommend_prizes_head,
                        R.id.item_recommend_prizes_name,

                        R.id.item_recommend_prizes_mobile,
                        R.id.item_recommend_prizes_mobile_label,
                        R.id.item_recommend_prizes_icon
                }
        );

        adapter.setPeculiarListener(new RecommendListViewListener(this),
                R.id.item_recommend_prizes_image,
                R.id.item_recommend_prizes_head,

                R.id.item_recommend_prizes_mobile,
                R.id.item_recommend_prizes_mobile_label,
                R.id.item_recommend_prizes_icon);

        listView.setAdapter(adapter);
    }

    public void refresh(boolean b) {
        updateEmptyView();
    }

    public void setFooterHidden(boolean b) {
        // Passing true hides the footer; the adapter is then notified and the empty view is
        // checked again.
        footerView.setVisibility(b ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }
}
