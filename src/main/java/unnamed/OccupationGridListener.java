/*
 * Per-view hook for the outer list on the occupation picker. Only the gv_profession_list view is
 * handled: the grid and its bound value go to initItemGridView, which builds that group's nested
 * item grid. Every other view id is left alone.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.details.ChooseOccupationActivity;

import java.util.ArrayList;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * Fills each occupation group's inner grid from the list in the row's subProfession field.
 */
public class OccupationGridListener implements AdapterPeculiarListener {
    final ChooseOccupationActivity activity;

    public OccupationGridListener(ChooseOccupationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object object, View convertView, Map<String, Object> data, int position) {
        switch (view.getId()) {
            case R.id.gv_profession_list:
                // The cast requires the bound value to be an ArrayList; any other type throws
                // ClassCastException here.
                activity.initItemGridView((GridView) view, (ArrayList) object);
                break;
        }
        return false;
    }
}
