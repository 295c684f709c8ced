/*
 * Shows the home project list. The list itself is handled by AdvertisementListView, which is built
 * on this fragment's base view. This fragment sets up the title bar, forwards activity results to
 * the list, and shows the unread-message count on the title bar's right-hand view.
 */
package com.torvonor.yunju.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseFragment;
import com.torvonor.yunju.view.AdvertisementListView;

import java.util.HashMap;

import unnamed.AppNavigator;
import unnamed.FormatUtils;

/**
 * 首页项目列表
 */
public class TorvonorProjectFragment extends TorvonorBaseFragment {
    private AdvertisementListView advertisementListView;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // The right-hand title view opens the message screen.
        case R.id.hd:
            // 跳转到通知消息界面
            AppNavigator.openCustomerMessages(getBaseActivity());
            break;
        default:
            super.onClick(view);
        }
    }

    @Override
    public void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.include_fragment_product_list_layout, TorvonorProjectFragment.class);
        setTitleString(R.string.popular_spots_title_tv);
        setTopRightView(R.drawable.img_show_message);
        initAdvertisementListView();
        // The location-service check runs after the list is built.
        AppNavigator.checkLocationService(getBaseActivity());
    }
    
    @Override
    public void updateBaseData(HashMap<String, Object> baseMap) {
        // A missing or unreadable message count is treated as 0.
        setTopRightNewView(FormatUtils.getInt(baseMap.get("key_get_message_count"), 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the list view, so screens that the list opened can update it.
        advertisementListView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPageName() {
        return "首页项目列表";
    }

    /**
     * 初始化广告列表
     */
    private void initAdvertisementListView() {
        // The final false argument is a setting of AdvertisementListView.
        advertisementListView = new AdvertisementListView(getBaseActivity(), baseView, false);
    }
}
