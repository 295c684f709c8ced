package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.dialog.TipsPlayDialog;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * 玩法介绍的每一页：数据都是资源 id，图片设为 drawable，标题与说明设为字符串
 */
public class TipsPeculiarListener implements AdapterPeculiarListener {
    final TipsPlayDialog dialog;

    public TipsPeculiarListener(TipsPlayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean peculiarView(View view, Object object, View convertView, Map<String, Object> data, int position) {
        switch (view.getId()) {
            case R.id.dialog_tips_play_viewpager_item_safe_view:
                // 吃掉页内点击，免得点到卡片也落到外层的关闭区域
                view.setClickable(true);
                break;
            case R.id.dialog_tips_play_viewpager_item_imageview:
                ((ImageView) view).setImageResource((Integer) object);
                break;
            case R.id.dialog_tips_play_viewpager_item_textview_title:
            case R.id.dialog_tips_play_viewpager_item_textview_infos:
                ((TextView) view).setText((Integer) object);
                break;
        }
        return false;
    }
}
