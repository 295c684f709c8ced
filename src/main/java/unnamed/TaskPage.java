/*
 * One page of the customer tasks pager. The constructor inflates the page layout, binds the list
 * to a GeneralAdapter over the given data list, and then attaches a paging footer. This order is
 * needed because the footer is built on the list view that initViews creates. The data list is the
 * reference the caller passed in, so rows added to it appear after setLoadingState calls
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.CustomerTasksActivity;
import com.torvonor.yunju.view.ListFooterView;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.base.adapter.GeneralAdapter;

public class TaskPage {
    final CustomerTasksActivity activity;
    /**
     * Tab index of this page, used to pick its paging helper from the activity's
     * addPageUtilsArray.
     */
    protected int position = 0;
    ArrayList<HashMap<String, Object>> dataList;
    public View view;
    public TextView emptyView;
    public ListView listView;
    public ListFooterView footerView;
    public GeneralAdapter adapter;

    public TaskPage(CustomerTasksActivity activity, int position, ArrayList data) {
        this.activity = activity;
        this.position = position;
        this.dataList = data;
        initViews();
        initFooter();
    }

    private void initViews() {
        view = View.inflate(activity.getBaseActivity(), R.layout.task_list_page, null);
        emptyView = (TextView) view.findViewById(R.id.text_empty);
        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setDividerHeight(0);
        // The key and id arrays are parallel: status is bound three times, to the state icon and
        // to both buttons. text_title is the only mapped view left out of the peculiar listener
        // set below.
        adapter = new GeneralAdapter(activity.getBaseActivity(), dataList, R.layout.ad_customer_tasks_item,
                new String[]{"previewUrl", "status", "title", "taskMoney", "receiveNumber", "status", "status", ""},
                new int[]{R.id.image_preview, R.id.image_status, R.id.text_title, R.id.text_money, R.id.text_count, R.id.button_detail, R.id.button_order_detail, R.id.layout_padding});
        adapter.setPeculiarListener(new TaskItemListener(this), R.id.image_preview, R.id.image_status, R.id.text_money, R.id.text_count, R.id.button_detail, R.id.button_order_detail, R.id.layout_padding);
        listView.setAdapter(adapter);
        //设置点击事件
        listView.setOnItemClickListener(new TaskItemClickListener(this));
    }

    private void initFooter() {
        footerView = new ListFooterView(activity.getBaseActivity(), listView);
        //分页设置
        footerView.setDividePager(activity.addPageUtilsArray.get(position));
        footerView.setTextViewString(R.string.tag_task_null_message);
    }

    //setVisibility显示emptyView
    private void updateEmptyView() {
        // The empty message shows only while the data list has no rows.
        emptyView.setVisibility(dataList.size() <= 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The loading flag is not used; selecting a page only refreshes the empty message.
     */
    public void onPageSelected(boolean isLoadingState) {
        updateEmptyView();
    }

    public void setLoadingState(boolean isLoadingState) {
        // The footer is hidden while loading and shown again once loading ends.
        footerView.setVisibility(isLoadingState ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }
}
