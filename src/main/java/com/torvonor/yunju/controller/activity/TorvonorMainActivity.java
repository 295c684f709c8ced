package com.torvonor.yunju.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.message.CustomerMessageActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseFragment;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.GsonUtils;
import unnamed.MainPagerAdapter;
import unnamed.MainTabCheckedListener;

/**
 * 首页：底部4个标签（项目、红包、任务、个人中心）切换的ViewPager。
 */
public class TorvonorMainActivity extends TorvonorBaseActivity {

    public static final String KEY_GET_PUSH_MESSAGE = "key_get_push_message";

    private static final int TAG_GET_MESSAGE_COUNT_CODE = 0;

    @FindViewById(id = R.id.vp_main)
    public ViewPager viewPager;
    @FindViewById(id = R.id.rg_main_tab)
    private RadioGroup radioGroup;

    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public String getPageName() {
        return "首页";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.activity_torvonor_main, TorvonorMainActivity.class);
        hideTopView();
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        radioGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));
        // 回到首页时刷新消息数量；首次在各标签页的视图建好后再取（结果只发给已建视图的页面）
        setAutoLoading(true);
        viewPager.post(this::updateRequest);
        // 点击推送通知进入时, 打开消息页
        if (savedInstanceState == null && getIntent().getSerializableExtra(KEY_GET_PUSH_MESSAGE) != null) {
            startActivity(new Intent(this, CustomerMessageActivity.class));
        }
    }

    @Override
    public void updateRequest() {
        ApiRequests.getMessageCount(this, TAG_GET_MESSAGE_COUNT_CODE);
    }

    @Override
    public void onHttpSuccessUI(int tag, String response) {
        switch (tag) {
            case TAG_GET_MESSAGE_COUNT_CODE:
                GeneralBaseRespBean bean = GsonUtils.fromJsonResponse(response, GeneralBaseRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), bean)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(KEY_GET_MESSAGE_COUNT, bean.number.intValue());
                    // 只更新已创建视图的页面
                    for (Fragment fragment : fragments) {
                        if (fragment.getView() != null) {
                            ((TorvonorBaseFragment) fragment).updateBaseData(map);
                        }
                    }
                }
                break;
            default:
                super.onHttpSuccessUI(tag, response);
                break;
        }
    }

    /** 标签页经本页打开的界面（如个人中心的账户详情）的结果交给各标签页 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByDoubleClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
