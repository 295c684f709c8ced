/*
 * Reacts when the picker's center column changes by rebuilding the right column. The same data3s
 * list object is cleared, passed to the city view to fill from the region and temp lists for the
 * chosen position and parent, and then passed to the dialog, so all three work on one shared list.
 */
package unnamed;

import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog.PickerBaseData;
import com.torvonor.yunju.http.response.CityDataRespBean.RegionData;
import com.torvonor.yunju.view.CityPickerView;

import java.util.ArrayList;

public class CityPickerCenterChangeListener extends ChoicePickerDialog.OnPickerListener
{
    final CityPickerView cityPickerView;
    final ArrayList< PickerBaseData > data3s;
    final ArrayList< RegionData > hashMapData3;
    final ArrayList< PickerBaseData > hashMapData3Temp;

    public CityPickerCenterChangeListener( CityPickerView cityPickerView,
                                           ArrayList< PickerBaseData > data3s,
                                           ArrayList< RegionData > hashMapData3,
                                           ArrayList< PickerBaseData > hashMapData3Temp )
    {
        this.cityPickerView = cityPickerView;
        this.data3s = data3s;
        this.hashMapData3 = hashMapData3;
        this.hashMapData3Temp = hashMapData3Temp;
    }


    @Override
    public void onChangedCenter( ChoicePickerDialog choicePickerDialog, int position, int parent )
    {
        // Clearing first means the view starts filling from an empty list.
        data3s.clear();
        cityPickerView.updateTheRightData( hashMapData3, hashMapData3Temp, data3s, position, parent );
        choicePickerDialog.onChangedCenter( data3s );
    }
}
