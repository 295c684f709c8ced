/*
 * Reacts when the picker's left column changes by rebuilding both dependent columns. data2s and
 * data3s are cleared, filled by the city view from the stored region data for the new left
 * position, and then handed to the dialog; the view and dialog share these list objects with this
 * listener.
 */
package unnamed;

import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog.PickerBaseData;
import com.torvonor.yunju.http.response.CityDataRespBean.RegionData;
import com.torvonor.yunju.view.CityPickerView;

import java.util.ArrayList;

public class CityPickerLeftChangeListener extends ChoicePickerDialog.OnPickerListener
{
    final CityPickerView cityPickerView;
    final ArrayList< PickerBaseData > data2s;
    final ArrayList< PickerBaseData > data3s;
    final ArrayList< RegionData > hashMapData2;
    final ArrayList< PickerBaseData > hashMapData3;

    public CityPickerLeftChangeListener( CityPickerView cityPickerView,
                                         ArrayList< PickerBaseData > data2s, ArrayList< PickerBaseData > data3s,
                                         ArrayList< RegionData > hashMapData2,
                                         ArrayList< PickerBaseData > hashMapData3 )
    {
        this.cityPickerView = cityPickerView;
        this.data2s = data2s;
        this.data3s = data3s;
        this.hashMapData2 = hashMapData2;
        this.hashMapData3 = hashMapData3;
    }

    @Override
    public void onChangedLeft( ChoicePickerDialog choicePickerDialog, int position )
    {
        data2s.clear();
        data3s.clear();
        // The final argument is always 0 here, unlike the caller-supplied parent in the center
        // listener's call.
        cityPickerView.updateTheCenterRightData( hashMapData2, hashMapData3, data2s, data3s, position, 0 );
        choicePickerDialog.onChangedLeft( data2s, data3s );
    }
}
