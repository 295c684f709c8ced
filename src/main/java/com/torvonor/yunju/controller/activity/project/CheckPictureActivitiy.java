/*
 * Shows a swipeable full-screen gallery of pictures, with a dot indicator below it. The picture
 * list and the index to open at come from the launching Intent on a fresh start, or from the saved
 * state after recreation. Both are written back under the same two keys in onSaveInstanceStating,
 * so either source is read the same way. The indicator is bound to the pager and is hidden when
 * there is at most one picture.
 */
package com.torvonor.yunju.controller.activity.project;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.view.widget.CirclePageIndicatorCycle;

import java.util.ArrayList;

import quabelia.architecture.annotation.FindViewById;

import unnamed.AppNavigator;
import unnamed.PhotoPagerAdapter2;

/**
 * 查看动态照片界面
 */
public class CheckPictureActivitiy extends TorvonorBaseActivity {
    @FindViewById(id = R.id.view_pager_checkpic_photo_gallery)
    private ViewPager viewPager;
    @FindViewById(id = R.id.indicator_checkpic_photo_gallery)
    private CirclePageIndicatorCycle circleView;
    private PhotoPagerAdapter2 adapter;
    /**
     * Intent extra and saved-state key for the ArrayList of picture strings to show.
     */
    public final static String KEY_GET_PICTURE_LIST = "key_get_picture_list";
    /**
     * Intent extra and saved-state key for the position the pager opens at; it defaults to 0 when
     * the extra is absent.
     */
    public final static String KEY_GET_INDEX_LIST = "key_get_index_list";
    public ArrayList<String> photoList = new ArrayList<String>();
    private int index = 0;

    @Override
    public void finish() {
        super.finish();
        // 0 gives the returning screen no enter animation, while this screen leaves with the
        // viewpager_image_out animation.
        overridePendingTransition(0, R.anim.viewpager_image_out);
    }

    @Override
    public String getPageName() {
        return "查看动态照片";
    }

    @Override
    public void initBeforeOnCreate() {
        // Set in initBeforeOnCreate so the base activity has the black status bar colour before
        // the screen is built.
        statusBarColorId = R.color.black_gallery;
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        //读取图片列表
        if (savedInstanceState == null) {
            // A fresh start reads both values from the Intent; after recreation they come from the
            // Bundle written in onSaveInstanceStating.
            photoList = getIntent().getStringArrayListExtra(KEY_GET_PICTURE_LIST);
            //读取列表跳转的索引
            index = getIntent().getIntExtra(KEY_GET_INDEX_LIST, 0);
        } else {
            photoList = savedInstanceState.getStringArrayList(KEY_GET_PICTURE_LIST);
            index = savedInstanceState.getInt(KEY_GET_INDEX_LIST);
        }

        // The gallery layout is added here, before viewPager and circleView are used below; the
        // default top bar is then hidden.
        addCenterView(R.layout.activity_photo_gallery, CheckPictureActivitiy.class);
        hideTopView();
        adapter = new PhotoPagerAdapter2(this);
        // The dot count equals the number of pictures; for example, 5 pictures give 5 dots.
        circleView.setCount(photoList.size());
        circleView.setAlpha(0xB4);
        circleView.setSnap(true);
        circleView.setCentered(true);
        circleView.setFillColor(getColorMethod(R.color.white));
        circleView.setStrokeColor(getColorMethod(R.color.black));
        //设置圆点类型
        circleView.setTypeId(1);

        viewPager.setAdapter(adapter);
        // The pager gets its adapter first, and only then is it attached to the indicator.
        circleView.setViewPager(viewPager);
        //只有一张图片不显示点指示器
        AppNavigator.setVisibilityIfChanged(circleView, photoList.size() > 1 ? View.VISIBLE : View.GONE);
        //给viewpager设置图片的初始索引
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        // The same keys as the Intent extras, so onCreating restores from either source in the
        // same way.
        outState.putStringArrayList(KEY_GET_PICTURE_LIST, photoList);
        outState.putInt(KEY_GET_INDEX_LIST, index);
    }

}
