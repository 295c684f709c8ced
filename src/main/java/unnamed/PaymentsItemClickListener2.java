/*
 * Click handler for the add view in a payment-way row. It keeps the row map and list position from
 * bind time and passes them to the activity's choiceTheItemView.
 */
package unnamed;

import android.view.View;

import java.util.Map;

class PaymentsItemClickListener2 implements View.OnClickListener {

    final PaymentsWaysViewListener outter;
    final Map item;
    final int position;

    PaymentsItemClickListener2(PaymentsWaysViewListener outter, Map item, int position) {
        this.outter = outter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        outter.activity.choiceTheItemView(item, position);
    }
}
