package com.torvonor.yunju.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.GameOveMode;
import com.torvonor.yunju.controller.activity.customer.join.CustomerRegisterActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;

import unnamed.AnimateImagesClickListener;
import unnamed.AnimationHelper;
import unnamed.AppDataManager;
import unnamed.GamePageAdapter;
import unnamed.GamePageBottomViewRunnable;
import unnamed.GamePageCheckLoginRunnable;
import unnamed.GamePageLineViewClickListener;
import unnamed.ShowViewPagerCallback;

/**
 * 游戏引导页：首次使用的4步小游戏（兴趣、职业、特征、记忆），
 * 收集的答案交给注册页。
 */
public class GamePageActivity extends TorvonorBaseActivity {

    @FindViewById(id = R.id.vp_game)
    private ViewPager viewPager;
    @FindViewById(id = R.id.view_game_line)
    private View lineView;
    @FindViewById(id = R.id.lly_game_bottom)
    private View layoutGameBottom;
    @FindViewById(id = R.id.iv_game_bottom_0)
    public ImageView imageView0;
    @FindViewById(id = R.id.iv_game_bottom_1)
    public ImageView imageView1;
    @FindViewById(id = R.id.iv_game_bottom_2)
    public ImageView imageView2;

    /** 选中的兴趣爱好 */
    public ArrayList<HashMap<String, Object>> choiceInterestHobby = new ArrayList<>();
    /** 用户的答案 */
    public ArrayList<GameOveMode> dataGameAnswer = new ArrayList<>();
    /** 记忆游戏的选项, 以及未选入的选项 */
    public ArrayList<GameOveMode> dataGameChoice = new ArrayList<>();
    public ArrayList<GameOveMode> dataGameUnChoice = new ArrayList<>();

    public PagerAdapter adapter;

    @Override
    public String getPageName() {
        return "游戏引导页";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.activity_game_page, GamePageActivity.class);
        hideTopView();
        GamePageBottomViewRunnable bottomViewRunnable = new GamePageBottomViewRunnable(this);
        adapter = new GamePageAdapter(this, bottomViewRunnable);
        new Handler().post(bottomViewRunnable);
        new Handler().post(new GamePageCheckLoginRunnable(this));
        // 欢迎页数据加载后再显示游戏页面
        AppDataManager.loadWelcomeData(this, new ShowViewPagerCallback(this));
    }

    public void setCurrentItem(int page) {
        viewPager.setCurrentItem(page);
    }

    public void showViewPager() {
        viewPager.setAdapter(adapter);
        AnimationHelper.showWithAnimation(viewPager, AnimationUtils.loadAnimation(this, R.anim.alpha_show),
                new GamePageLineViewClickListener(this));
    }

    public void showBottomView() {
        AnimationHelper.showWithAnimation(layoutGameBottom, AnimationUtils.loadAnimation(this, R.anim.anim_in_from_bottom),
                new AnimateImagesClickListener(this));
    }

    public void showLineView() {
        lineView.setVisibility(View.VISIBLE);
    }

    /** 带上游戏得到的客户信息去注册 */
    public void jumpToCustomerRegisterPager(String customerInfosJson) {
        Intent intent = new Intent(this, CustomerRegisterActivity.class);
        intent.putExtra(CustomerRegisterActivity.KEY_GET_CUSTOMER_INFOS, customerInfosJson);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 未登录时的入口页, 双击返回退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByDoubleClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
