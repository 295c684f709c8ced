/*
 * Forwards the loaded welcome-data response to the customer details activity. The same bean goes
 * first to the occupation setup and then to the interest and tag setup, and the activity reference
 * is its only state.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.details.CustomerDetailsActivity;
import com.torvonor.yunju.http.response.WelcomeDataRespBean;

/**
 * CustomerDetailsWelcomeCallback.java
 * 欢迎信息获取callback实现
 */

public class CustomerDetailsWelcomeCallback implements WelcomeDataListener {

    final CustomerDetailsActivity activity;

    public CustomerDetailsWelcomeCallback(CustomerDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onWelcomeDataLoaded(WelcomeDataRespBean respBean) {
        // 职业信息配置
        activity.initOccupationView(respBean);
        // 爱好和标签的初始化
        activity.initInterestDataAndView(respBean);
    }

}
