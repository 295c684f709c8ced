/*
 * Row click handler for the advertisement order list that forwards the clicked row's map to
 * onClickTheItemEvent.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class OrderItemSelectListener implements AdapterView.OnItemClickListener {
    final AdvertisementPageView controller;

    OrderItemSelectListener(AdvertisementPageView controller) {
        this.controller = controller;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside dataList, such as -1 or any row past the last item, are ignored so
        // that get never throws.
        if (position < 0 || position >= controller.dataList.size())
            return;
        controller.activity.onClickTheItemEvent((Map) controller.dataList.get(position));
    }
}
