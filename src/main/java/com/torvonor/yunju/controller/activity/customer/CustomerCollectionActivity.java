/*
 * Shows the user's collection list by handing the page to an AdvertisementListView, created with
 * baseView and true after the layout is added. Activity results go to that view once the base
 * class has seen them.
 */
package com.torvonor.yunju.controller.activity.customer;

import android.content.Intent;
import android.os.Bundle;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.view.AdvertisementListView;

/**
 * 我的收藏Activity。
 */
public class CustomerCollectionActivity extends TorvonorBaseActivity {
    private AdvertisementListView advertisementListView;

    private void initAdvertisementListView() {
        advertisementListView = new AdvertisementListView(getBaseActivity(), baseView, true);
    }

    @Override
    public String getPageName() {
        return "我的收藏";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list view receives the same request code, result code and data.
        advertisementListView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.customer_collection_layout, CustomerCollectionActivity.class);
        setTitleString(R.string.title_customer_collection);
        setTopLeftView(R.drawable.ic_back_normal);

        initAdvertisementListView();
    }
}
