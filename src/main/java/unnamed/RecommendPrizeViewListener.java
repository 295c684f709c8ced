/*
 * Binds prize list rows for the recommend prize screen. Only the head image view is customized,
 * loaded from the row's bound value, and every view id returns false.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.recommend.RecommendPrizeActivity;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class RecommendPrizeViewListener implements AdapterPeculiarListener {

    final RecommendPrizeActivity activity;

    public RecommendPrizeViewListener(RecommendPrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object dataItem, View convertView, Map<String, Object> data, int listItemPosition) {
        switch (view.getId()) {
            case R.id.imageViewHead: {
                AppNavigator.loadImage(dataItem, view);
                break;
            }
        }
        return false;
    }
}
