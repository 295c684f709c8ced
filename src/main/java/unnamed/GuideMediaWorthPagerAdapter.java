/*
 * Pager adapter for the guide dialog's pages. Construction appends five items to the dialog's
 * list, looking up each item's resource ids by names that end in its index. The adapter then reads
 * that shared list for its page count and page content. Each page is inflated fresh from a layout
 * when the pager asks for it and is removed from the container when it is destroyed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.dialog.GuideMediaWorthDialog;

public class GuideMediaWorthPagerAdapter extends PagerAdapter {

    final GuideMediaWorthDialog dialog;

    /**
     * 说明：item数据源
    */
    private GuideMediaWorthPagerAdapter(GuideMediaWorthDialog dialog) {
        this.dialog = dialog;
        GuideMediaWorthItem data = null;
        // Each name is a prefix plus i, so for i = 2 the lookups are icon_gmw_2, gmw_title_2 and
        // gmw_infos_2.
        for (int i = 0; i < 5; i++) {
            data = new GuideMediaWorthItem(this, ResourceUtils.getDrawableId("icon_gmw_" + i), ResourceUtils.getStringId("gmw_title_" + i), ResourceUtils.getStringId("gmw_infos_" + i));
            this.dialog.listData.add(data);
        }
    }

    public GuideMediaWorthPagerAdapter(GuideMediaWorthDialog dialog, GuideMediaWorthAdapterAccess access) {
        this(dialog);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return dialog.listData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GuideMediaWorthItem data = dialog.listData.get(position);
        View view = View.inflate(dialog.getBaseActivity(), R.layout.dialog_guide_media_worth_item, null);
        ImageView imgv_gmw_icon = (ImageView) view.findViewById(R.id.imgv_gmw_icon);
        TextView tv_gmw_title = (TextView) view.findViewById(R.id.tv_gmw_title);
        TextView tv_gmw_info = (TextView) view.findViewById(R.id.tv_gmw_info);
        imgv_gmw_icon.setImageResource(data.icon);
        tv_gmw_title.setText(data.title);
        tv_gmw_info.setText(data.info);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }
}
