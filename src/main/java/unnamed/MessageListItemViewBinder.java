/*
 * Binds rows in CustomerMessageActivity's message list. Tapping the row opens its details through
 * MessageItemClickListener. The bound value chooses the type icon, the time is formatted, and the
 * new-marker shows only when its bound value is true.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.message.CustomerMessageActivity;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class MessageListItemViewBinder implements AdapterPeculiarListener {
    final CustomerMessageActivity activity;

    public MessageListItemViewBinder(CustomerMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object item, View convertView, Map<String, Object> itemData, int position) {
        int id = view.getId();

        switch(id) {
            case R.id.layout_message_item:
                // The value bound to the row layout is captured as the id later passed to the
                // details page.
                view.setOnClickListener(new MessageItemClickListener(this, itemData, item));
                break;
            case R.id.image_message_type:
                // Only 2, 3 and 4 have their own icons; 3 gives icon_msg_3, while 0, 1 or 7 all
                // give icon_msg_1.
                int type = FormatUtils.getInt(item);
                int iconRes = R.drawable.icon_msg_1;
                switch(type) {
                    case 2:
                        iconRes = R.drawable.icon_msg_2;
                        break;
                    case 3:
                        iconRes = R.drawable.icon_msg_3;
                        break;
                    case 4:
                        iconRes = R.drawable.icon_msg_4;
                }

                ((ImageView)view).setImageResource(iconRes);
                break;
            case R.id.text_message_time:
                // An empty value gives empty text instead of being passed to formatTime.
                if(TextUtils.isEmpty(FormatUtils.getString(item))) {
                    ((TextView)view).setText("");
                } else {
                    ((TextView)view).setText(FormatUtils.formatTime(item, "yyyy-MM-dd HH:mm"));
                }
                break;
            case R.id.view_message_new:
                // A false or missing value hides the marker with GONE, so it takes no space.
                int visibility = FormatUtils.toBoolean(item, false)?View.VISIBLE:View.GONE;
                view.setVisibility(visibility);
        }

        return false;
    }
}
