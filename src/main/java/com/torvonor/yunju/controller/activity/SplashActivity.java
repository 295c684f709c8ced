package com.torvonor.yunju.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import quabelia.architecture.annotation.FindViewById;

import unnamed.AnimationClickListener;
import unnamed.AnimationHelper;
import unnamed.AppDataManager;
import unnamed.AppLogicClickListener;
import unnamed.FinishSplashRunnable;
import unnamed.SplashAnimationRunnable;
import unnamed.SplashJumpRunnable;

/**
 * 闪屏页（启动页）：背景与底部、logo、名称依次播放动画，结束后更新基础数据，
 * 再按登录状态进入首页或游戏引导页。
 */
public class SplashActivity extends TorvonorBaseActivity {

    // 离开闪屏后延时关闭，新页面先显示出来
    private static final long FINISH_DELAY = 500L;

    @FindViewById(id = R.id.iv_splash_bg)
    private ImageView imageViewSplashBg;
    @FindViewById(id = R.id.lly_splash_bottom)
    private View layoutSplashBottom;
    @FindViewById(id = R.id.iv_splash_logo)
    private ImageView imageViewLogo;
    @FindViewById(id = R.id.tv_splash_name)
    private TextView textViewName;

    @Override
    public String getPageName() {
        return "闪屏页";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.activity_splash, SplashActivity.class);
        hideTopView();
        new Handler().post(new SplashAnimationRunnable(this));
    }

    /** 背景与底部动画 */
    public void playAnimationBgAndBottom(Animation bg) {
        AnimationHelper.startAnimation(imageViewSplashBg, bg);
        AnimationHelper.startAnimation(layoutSplashBottom, bg);
    }

    /** logo动画，结束后以logoBottom播放名称动画 */
    public void playAnimationLogo(Animation logo, Animation logoBottom) {
        AnimationHelper.showWithAnimation(imageViewLogo, logo, new AnimationClickListener(this, logoBottom));
    }

    /** 名称动画，结束后处理应用逻辑 */
    public void playAnimationName(Animation name) {
        AnimationHelper.showWithAnimation(textViewName, name, new AppLogicClickListener(this));
    }

    /** 更新本地的地区和配置数据，然后跳转 */
    public void dealWithAppLogic() {
        AppDataManager.fetchCityData();
        AppDataManager.fetchConfigData();
        new Handler().post(new SplashJumpRunnable(this));
    }

    /** 已登录：进入首页 */
    public void jumpToTorvonorMainPager() {
        startActivity(new Intent(this, TorvonorMainActivity.class));
        new Handler().postDelayed(new FinishSplashRunnable(this), FINISH_DELAY);
    }

    /** 未登录：进入游戏引导页 */
    public void jumpToGamePager() {
        startActivity(new Intent(this, GamePageActivity.class));
        new Handler().postDelayed(new FinishSplashRunnable(this), FINISH_DELAY);
    }
}
