/*
 * Receives the city chosen in the city picker view and stores its id in the activity's cityId
 * field. It shows the city name in the region text view, then calls updateCustomerInfos(false) on
 * the activity to submit the change.
 */
package unnamed;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.details.CustomerDetailsActivity;
import com.torvonor.yunju.view.CityPickerView;

/**
 * CustomerCityChoiceListener.java
 * 城市选择结果回调监听器
 */

public class CustomerCityChoiceListener implements CityPickerView.OnChoiceCityInterface {

    final CustomerDetailsActivity activity;

    public CustomerCityChoiceListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoiced(String cityID, String cityName) {
        activity.cityId = cityID;
        // 显示地址
        activity.setTextViewString(activity.textViewRegion, cityName, R.string.text_not_filled);
        // 提交修改
        activity.updateCustomerInfos(false);
    }

}
