/*
 * Click handler for one cell of an occupation group's grid. The cell at position 5 opens
 * ChooseOccupationMoreActivity with every option of the group, and any other cell returns its row
 * map to the activity as the chosen occupation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.torvonor.yunju.controller.activity.customer.details.ChooseOccupationMoreActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class OccupationItemClickListener2 implements View.OnClickListener {
    final OccupationItemListener outer;
    final int type;
    final Map data;

    OccupationItemClickListener2(OccupationItemListener outer, int type, Map data) {
        this.outer = outer;
        this.type = type;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // type carries the adapter position, so 5 is the sixth cell, the one
        // OccupationItemListener labels with tag_more.
        if (type == 5) {
            Intent intent = new Intent(outer.activity.getBaseActivity(), ChooseOccupationMoreActivity.class);
            ArrayList<HashMap<String, Object>> otherData = new ArrayList<>();
            // The options are converted to maps so the list can travel in the Intent as an
            // ArrayList of HashMaps under key_get_hashmap_data, and the result comes back under
            // request code 1.
            otherData.addAll(ReflectionHelper.listToMaps(outer.options));
            intent.putExtra("key_get_hashmap_data", otherData);
            outer.activity.startActivityForResult(intent, 1);
        } else {
            // data must be a HashMap; any other Map type throws here.
            outer.activity.choiceDataCallBack((HashMap) data);
        }
    }
}
