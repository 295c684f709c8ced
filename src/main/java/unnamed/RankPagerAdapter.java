package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.redpackage.RedPackageRankActivity;
import com.torvonor.yunju.view.ListFooterView;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;
import quabelia.architecture.base.adapter.GeneralAdapter;

/**
 * 三个排行榜页，每页一个列表，绑定 activity 中对应的榜单数据并带分页尾部；页面建一次后复用。
 * 页面用任务列表页的布局，行用推荐排行的布局
 */
public class RankPagerAdapter extends PagerAdapter implements AdapterPeculiarListener {
    private static final int COUNT = 3;
    /** 手气排行：数值列是幸运币（手气最佳的次数），其余两页是金额 */
    private static final int TAB_LUCK = 2;
    final RedPackageRankActivity activity;
    private View[] pages = new View[COUNT];
    private TextView[] emptyViews = new TextView[COUNT];
    private GeneralAdapter[] adapters = new GeneralAdapter[COUNT];
    private ListFooterView[] footerViews = new ListFooterView[COUNT];
    private boolean[] ended = new boolean[COUNT];

    public RankPagerAdapter(RedPackageRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pages[position] == null) {
            createPage(position);
        }
        updatePage(position);
        container.addView(pages[position]);
        return pages[position];
    }

    private void createPage(int tab) {
        View view = View.inflate(activity.getBaseActivity(), R.layout.task_list_page, null);
        emptyViews[tab] = (TextView) view.findViewById(R.id.text_empty);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        listView.setDividerHeight(0);
        adapters[tab] = new GeneralAdapter(activity.getBaseActivity(), activity.hashMapDataList.get(tab), R.layout.item_recommend,
                new String[]{"ranking", "headIconUrl", "nickName", tab == TAB_LUCK ? "luckNumber" : "sumMoney", "", ""},
                new int[]{R.id.item_recommend_prizes_image, R.id.item_recommend_prizes_head, R.id.item_recommend_prizes_name,
                        R.id.item_recommend_prizes_mobile, R.id.item_recommend_prizes_mobile_label, R.id.item_recommend_prizes_icon});
        adapters[tab].setPeculiarListener(tab == TAB_LUCK ? luckListener : this, R.id.item_recommend_prizes_image, R.id.item_recommend_prizes_head,
                R.id.item_recommend_prizes_mobile, R.id.item_recommend_prizes_mobile_label, R.id.item_recommend_prizes_icon);
        listView.setAdapter(adapters[tab]);
        footerViews[tab] = new ListFooterView(activity.getBaseActivity(), listView);
        footerViews[tab].setDividePager(activity.addPageUtilsArray.get(tab));
        footerViews[tab].setTextViewString(R.string.list_end_tips4);
        pages[tab] = view;
    }

    /** 榜单到底后隐藏分页尾部；没有数据时显示空视图 */
    private void updatePage(int tab) {
        footerViews[tab].setVisibility(ended[tab] ? View.GONE : View.VISIBLE);
        adapters[tab].notifyDataSetChanged();
        emptyViews[tab].setVisibility(activity.hashMapDataList.get(tab).isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The flag is kept even before the page exists, so a page built later starts in the right
     * state.
     */
    public void setData(int tab, boolean isEnded) {
        ended[tab] = isEnded;
        if (pages[tab] != null) {
            updatePage(tab);
        }
    }

    private final AdapterPeculiarListener luckListener = new AdapterPeculiarListener() {
        @Override
        public boolean peculiarView(View view, Object object, View convertView, Map<String, Object> data, int position) {
            if (view.getId() != R.id.item_recommend_prizes_mobile) {
                return RankPagerAdapter.this.peculiarView(view, object, convertView, data, position);
            }
            ((TextView) view).setText(activity.getStringMethod(R.string.lucky_text)
                    + MessageFormat.format(activity.getStringMethod(R.string.amount_lucky_red_packets), object));
            return false;
        }
    };

    @Override
    public boolean peculiarView(View view, Object object, View convertView, Map<String, Object> data, int position) {
        switch (view.getId()) {
            case R.id.item_recommend_prizes_image: {
                // 名次：前三名金银铜色，其余灰色
                int ranking = FormatUtils.getInt(object);
                int resId = ranking == 1 ? R.color.colorGold : ranking == 2 ? R.color.colorSilver
                        : ranking == 3 ? R.color.colorCopper : R.color.colorGrey;
                ((TextView) view).setText(FormatUtils.getString(object));
                ((TextView) view).setTextColor(activity.getColorMethod(resId));
                break;
            }
            case R.id.item_recommend_prizes_head:
                AppNavigator.loadImage(object, view);
                break;
            case R.id.item_recommend_prizes_mobile:
                ((TextView) view).setText(activity.getStringMethod(R.string.recommend_customer_money)
                        + FormatUtils.formatTwoDecimals(object));
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
        return false;
    }
}
