/*
 * Sets up the order page with its layout, title and back icon only; the page makes no requests of
 * its own.
 */
package com.torvonor.yunju.controller.activity.customer;

import android.os.Bundle;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * 我的订单Activity。
 */
public class CustomerOrdersActivity extends TorvonorBaseActivity {
    @Override
    public String getPageName() {
        return "我的订单";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.customer_orders_layout, CustomerOrdersActivity.class);
        setTitleString(R.string.title_customer_order);
        setTopLeftView(R.drawable.ic_back_normal);
    }
}
