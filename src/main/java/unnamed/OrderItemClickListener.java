/*
 * Click handler for an order row's action button that hands the row's map to the activity's
 * onClickTheItemEvent, the same entry point a click on the whole row reaches.
 */
package unnamed;

import android.view.View;

import java.util.Map;

class OrderItemClickListener implements View.OnClickListener {
    final OrderItemViewBinder outer;
    final Map data;

    OrderItemClickListener(OrderItemViewBinder outer, Map data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        outer.holder.activity.onClickTheItemEvent(data);
    }
}
