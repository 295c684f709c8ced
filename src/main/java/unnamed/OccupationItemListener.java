/*
 * Binds the name text of each cell in an occupation group's grid and gives every cell a click
 * handler that carries its position and row data. options holds the group's full list, which the
 * sixth cell's handler forwards to the more-occupations screen.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.details.ChooseOccupationActivity;

import java.util.ArrayList;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class OccupationItemListener implements AdapterPeculiarListener {
    final ChooseOccupationActivity activity;
    final ArrayList options;

    public OccupationItemListener(ChooseOccupationActivity activity, ArrayList options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public boolean peculiarView(View view, Object object, View convertView, Map<String, Object> data, int position) {
        switch (view.getId()) {
            case R.id.text_name_id:
                String value;
                TextView textView = (TextView) view;
                // The sixth cell always shows the tag_more label instead of its own name, whatever
                // its data holds.
                if (position == 5) {
                    value = activity.getStringMethod(R.string.tag_more);
                } else {
                    value = FormatUtils.getString(object);
                }
                textView.setText(value);
                // A new listener is attached on every bind and replaces the old one, so a recycled
                // cell never keeps the position or data of the row it showed before.
                textView.setOnClickListener(new OccupationItemClickListener2(this, position, data));
                break;
        }

        return false;
    }
}
