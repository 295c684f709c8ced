/*
 * Play-guide dialog that pages through nine help screens. The constructor turns three parallel
 * resource arrays into one map per page, then initViewPager binds those maps to a ViewPagerAdapter
 * and a circle page indicator. The background area, the close button and the confirm text each
 * dismiss it.
 */
package com.torvonor.yunju.controller.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.adapter.ViewPagerAdapter;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;
import com.torvonor.yunju.view.widget.CirclePageIndicatorCycle;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;

import unnamed.TipsPeculiarListener;

public class TipsPlayDialog extends TorvonorBaseDialog {
	
	@FindViewById(id = R.id.dialog_tips_play_rly_other, click = true)
	private RelativeLayout rlyOther;
	
	@FindViewById(id = R.id.dialog_tips_play_btn_other, click = true)
	private Button btnOther;
	
	@FindViewById(id = R.id.dialog_tips_play_btn_closed, click = true)
	private Button btnClosed;
	
	@FindViewById(id = R.id.dialog_tips_play_viewpager)
	private ViewPager viewPager;
	
	@FindViewById(id = R.id.dialog_tips_play_textview_sure, click = true)
	private TextView textViewSure;
	
	@FindViewById(id = R.id.dialog_tips_play_viewpager_indicator)
	private CirclePageIndicatorCycle circleView;
	
	/**
	 * Image, title and text arrays are parallel: index i of each together forms page i, so all
	 * three must keep the same length and order.
	 */
	private final int[] tipsIds = { R.drawable.tips_0, R.drawable.tips_1, R.drawable.tips_2, R.drawable.tips_3, R.drawable.tips_4, R.drawable.tips_5, R.drawable.tips_6, R.drawable.tips_7, R.drawable.tips_8 };
	
	private final int[] tipsTitleIds = { R.string.tips_title_0, R.string.tips_title_1, R.string.tips_title_2, R.string.tips_title_3, R.string.tips_title_4, R.string.tips_title_5, R.string.tips_title_6, R.string.tips_title_7, R.string.tips_title_8 };
	
	private final int[] tipsInfosIds = { R.string.tips_text_0, R.string.tips_text_1, R.string.tips_text_2, R.string.tips_text_3, R.string.tips_text_4, R.string.tips_text_5, R.string.tips_text_6, R.string.tips_text_7, R.string.tips_text_8 };
	
	/**
	 * Built in initViewPager from hashMapData, which must already be filled by then.
	 */
	private ViewPagerAdapter adapter; // 玩法介绍页适配器
	
	/**
	 * One map per page, keyed "photoId", "title" and "infos", each holding a resource id rather
	 * than resolved content.
	 */
	private ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();
	
	public TipsPlayDialog(TorvonorBaseActivity activity) {
		super(activity);
		onCreate(R.style.dialog_notitle);
		addCenterView(R.layout.dialog_tips_play, TipsPlayDialog.class);
		hideTopView();
		
		setBackGroundColor(R.color.transparent);
		
		// The fixed bound 9 matches the array lengths, so adding a page means extending all three
		// arrays and this bound.
		for (int i = 0; i < 9; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("photoId", tipsIds[i]);
			map.put("title", tipsTitleIds[i]);
			map.put("infos", tipsInfosIds[i]);
			hashMapData.add(map);
		}
		
		// Called after the loop so the adapter and indicator see all nine pages.
		initViewPager();
		
		initOnBaseCenterDialogListener();
	}
	
	private void initViewPager() {
		
		// Keys map to view ids by position. The first key, which no page map contains, pairs with
		// the safe view; the next three fill the image, title and text views.
		adapter = new ViewPagerAdapter(getBaseActivity(), hashMapData,
				R.layout.dialog_tips_play_viewpager_item_view,
				new String[] { "", "photoId", "title", "infos" },
				new int[] { R.id.dialog_tips_play_viewpager_item_safe_view, R.id.dialog_tips_play_viewpager_item_imageview, R.id.dialog_tips_play_viewpager_item_textview_title, R.id.dialog_tips_play_viewpager_item_textview_infos });
		// TipsPeculiarListener is registered on the same four item views that the key list names.
		adapter.setPeculiarListener(new TipsPeculiarListener(this), R.id.dialog_tips_play_viewpager_item_safe_view,
				R.id.dialog_tips_play_viewpager_item_imageview, R.id.dialog_tips_play_viewpager_item_textview_title,
				R.id.dialog_tips_play_viewpager_item_textview_infos);
		
		// The dot count comes from the data size, nine here, so it follows the page list.
		circleView.setCount(hashMapData.size()); // 设置数量
		circleView.setAlpha(180); // 设置透明度
		circleView.setSnap(true);
		circleView.setCentered(true);
		circleView.setFillColor(getColorMethod(R.color.white));
		circleView.setStrokeColor(getColorMethod(R.color.white));
		circleView.setTypeId(0);
		
		viewPager.setAdapter(adapter);
		circleView.setViewPager(viewPager);
	}
	
	@Override
	public String getPageName() {
		return "玩法介绍";
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Three separate controls share one action: closing the dialog.
			case R.id.dialog_tips_play_rly_other:
			case R.id.dialog_tips_play_btn_closed:
			case R.id.dialog_tips_play_textview_sure:// 确定
				this.dismiss();
				break;
			default:
				super.onClick(view);
				break;
		}
	}
}
