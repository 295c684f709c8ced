/*
 * Binds each cell on the more-occupations screen. The name text gets a font size that shrinks with
 * its length, plus a click handler. Two extra views show only on the first three and the last
 * three positions of the activity's hashMapData list.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.details.ChooseOccupationMoreActivity;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class OccupationMoreItemListener implements AdapterPeculiarListener {
    final ChooseOccupationMoreActivity activity;

    public OccupationMoreItemListener(ChooseOccupationMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object object, View convertView, Map<String, Object> data, int position) {
        switch (view.getId()) {
            case R.id.osition0:
                // Visible for positions 0, 1 and 2 only.
                view.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
                break;
            case R.id.text_occupation_name_id:
                String value = FormatUtils.getString(object);
                int len = value.length();
                // Size by character count: up to 4 characters keeps 15, 5 gives 14, 6 gives 13, 7
                // gives 11 and anything longer gives 9. For example, a 6-character name is drawn
                // at size 13.
                int textSize = 15;
                if (len == 5)
                    textSize = 14;
                else if (len == 6)
                    textSize = 13;
                else if (len == 7)
                    textSize = 11;
                else if (len > 7)
                    textSize = 9;
                ((TextView) view).setTextSize(textSize);
                ((TextView) view).setText(value);
                view.setOnClickListener(new OccupationMoreClickListener(this, data));
                break;
            case R.id.osition1:
                // Visible for the last three positions of hashMapData. With 10 entries the
                // threshold is 7, so positions 7, 8 and 9 show it. The count comes from the
                // activity's list, not from the adapter.
                view.setVisibility(position >= activity.hashMapData.size() - 3 ? View.VISIBLE : View.GONE);
                break;
        }
        return false;
    }
}
