/*
 * Sets up the shopping cart page with its layout, title and back icon only, with no data loading
 * or click handling of its own.
 */
package com.torvonor.yunju.controller.activity.customer;

import android.os.Bundle;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * 我的购物车Activity。
 */
public class CustomerShoppingCartActivity extends TorvonorBaseActivity {
    @Override
    public String getPageName() {
        return "我的购物车";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.customer_shopping_cart_layout, CustomerShoppingCartActivity.class);
        setTitleString(R.string.title_customer_shopping_cart);
        setTopLeftView(R.drawable.ic_back_normal);
    }
}
