/*
 * Confirm handler of the city picker: it reports the most specific chosen region's id and the
 * joined names to the city view's callback, and does nothing when no callback is set.
 */
package unnamed;

import android.text.TextUtils;

import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog.PickerBaseData;
import com.torvonor.yunju.view.CityPickerView;

public class CityPickerSureListener extends ChoicePickerDialog.OnPickerListener
{
    final CityPickerView cityPickerView;

    public CityPickerSureListener( CityPickerView cityPickerView )
    {
        this.cityPickerView = cityPickerView;
    }

    @Override
    public void onClickSure( PickerBaseData data1, PickerBaseData data2, PickerBaseData data3 )
    {
        if ( cityPickerView.onChoiceCityInterface != null ) {
            PickerBaseData pickerBaseData;
            // The deepest level with a non-empty stringId wins: data3, then data2, then data1,
            // else a fresh PickerBaseData.
            if ( !TextUtils.isEmpty( data3.stringId ) ) {
                pickerBaseData = data3;
            }
            else if ( !TextUtils.isEmpty( data2.stringId ) ) {
                pickerBaseData = data2;
            }
            else if ( !TextUtils.isEmpty( data1.stringId ) ) {
                pickerBaseData = data1;
            }
            else {
                pickerBaseData = new PickerBaseData();
            }
            // Names are joined with no separator, e.g. "A", "B" and "C" give "ABC".
            String name = data1.name + data2.name + data3.name;
            cityPickerView.onChoiceCityInterface.onChoiced( pickerBaseData.stringId, name );
        }
    }
}
