/*
 * Runnable that, when run, shows the city view's choice picker dialog, so showing can be scheduled
 * instead of done inline.
 */
package unnamed;

import com.torvonor.yunju.view.CityPickerView;

public class CityPickerShowRunnable implements Runnable
{
    final CityPickerView cityPickerView;

    public CityPickerShowRunnable( CityPickerView cityPickerView )
    {
        this.cityPickerView = cityPickerView;
    }

    @Override
    public void run()
    {
        cityPickerView.choicePickerDialog.show();
    }
}
