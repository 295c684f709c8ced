/*
 * Builds one tab page of the customer advertisement screen: a list of order rows with an
 * empty-list hint and a paging footer. The constructor inflates the layout and wires the adapter,
 * then attaches the footer to that list. The data list is held by reference here and handed to the
 * adapter, and setLoadingState refreshes the adapter, the footer and the empty hint together.
 * startCountdown keeps at most one countdown helper per TextView, stored in that view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.CustomerAdvertisementActivity;
import com.torvonor.yunju.view.ListFooterView;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.base.adapter.GeneralAdapter;
import quabelia.architecture.common.Common;

@SuppressWarnings("WeakerAccess")
public class AdvertisementPageView {
    final CustomerAdvertisementActivity activity;

    public View rootView;

    public GeneralAdapter adapter;
    public ListView listView;
    public TextView emptyView;
    public ListFooterView footerView;
    /**
     * Tab position 0–3, also used to pick this page's pager helper from
     * activity.addPageUtilsArray.
     */
    protected int pageIndex;
    ArrayList<HashMap<String, Object>> dataList;

    public AdvertisementPageView(CustomerAdvertisementActivity activity, int position,
                                 ArrayList dataList) {
        this.activity = activity;

        this.pageIndex = position;
        this.dataList = dataList;

        // initList must run first, because initFooter passes listView to the footer and listView
        // is null until initList assigns it.
        initList();
        initFooter();
    }

    private void updateEmptyView() {
        int vis;
        // The hint shows only for an empty list: size 0 gives VISIBLE, size 3 gives GONE.
        if (dataList.size() > 0) {
            vis = View.GONE;
        } else {
            vis = View.VISIBLE;
        }
        emptyView.setVisibility(vis);
    }

    /**
     * tag is a string resource id passed to setText, not a view tag. The helper is kept in the
     * view's tag under Common.keyOfTag, so a recycled row finds the helper it already started
     * instead of creating a second one.
     */
    final void startCountdown(TextView textView, long countdownMillis, int tag, boolean isWaiting) {
        CountDownHelper countDownHelper;
        {
            Object tagObj = textView.getTag(Common.keyOfTag);
            if (tagObj == null) {
                countDownHelper = null;
            } else {
                countDownHelper = (CountDownHelper) tagObj;
            }
        }
        if (isWaiting) {
            textView.setText(tag);
            if (countDownHelper == null) {
                // Created and started only once per TextView, ticking every 1000 ms over
                // countdownMillis.
                countDownHelper = new CountDownHelper(countdownMillis, 1000L);
                textView.setTag(Common.keyOfTag, countDownHelper);
                countDownHelper.start();
            }
            // The listener is set again on every call, so ticks reach this TextView even when the
            // helper was created by an earlier call.
            countDownHelper.setListener(new CountdownCallback(this, countDownHelper, textView));
        } else {
            if (countDownHelper != null) {
                // Detaching the listener stops the helper from updating this view. The helper
                // itself stays in the tag.
                countDownHelper.setListener(null);
            }
            textView.setText(tag);
        }
    }

    private void initFooter() {
        footerView = new ListFooterView(activity.getBaseActivity(), listView);
        footerView.setDividePager(activity.addPageUtilsArray.get(pageIndex));
        footerView.setTextViewString(R.string.tip_hint_15);
    }

    @SuppressWarnings("unchecked")
    private void initList() {
        rootView = View.inflate(activity.getBaseActivity(), R.layout.view_advertisement_order, null);

        emptyView = (TextView) rootView.findViewById(R.id.empty_hint);

        listView = (ListView) rootView.findViewById(R.id.order_list);
        listView.setDividerHeight(0);

        // Keys and view ids pair by index, so sellerName goes to order_name, status to
        // order_status, and so on through all eight.
        adapter = new GeneralAdapter(activity.getBaseActivity(), dataList, R.layout.view_advertisement_order_item,
                new String[]{"sellerName", "status", "previewUrl", "title", "taskMoney", "pushTime", "", ""},
                new int[]{R.id.order_name, R.id.order_status, R.id.order_cover, R.id.order_title, R.id.order_integral, R.id.order_time, R.id.order_fixation, R.id.layout_paddingBottom});

        // These six ids are also handed to OrderItemViewBinder.
        adapter.setPeculiarListener(new OrderItemViewBinder(this), R.id.order_status, R.id.order_cover,
                R.id.order_integral, R.id.order_time, R.id.order_fixation, R.id.layout_paddingBottom);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OrderItemSelectListener(this));
    }

    public void onSelected(boolean isRequesting) {
        updateEmptyView();
    }

    public void setLoadingState(boolean isFinished) {
        // isFinished true hides the footer; false shows it.
        footerView.setVisibility(isFinished ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }
}
