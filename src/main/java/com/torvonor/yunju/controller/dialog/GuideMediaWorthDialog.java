/*
 * Shows a paged guide in a dialog with a circle page indicator and a button whose label and action
 * depend on the entrance value passed to the constructor. The constructor wires the adapter, the
 * pager and the indicator once. show(int) opens the dialog at a chosen page. Only ENTRANCE_0 makes
 * the button open the media worth screen; for any other entrance the button just closes the
 * dialog.
 */
package com.torvonor.yunju.controller.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;
import com.torvonor.yunju.view.widget.CirclePageIndicatorCycle;

import java.util.ArrayList;

import quabelia.architecture.annotation.FindViewById;

import unnamed.GuideMediaWorthPagerAdapter;
import unnamed.GuideMediaWorthItem;
import unnamed.AppNavigator;

public class GuideMediaWorthDialog extends TorvonorBaseDialog {

	public static final int ENTRANCE_0 = 0;
	public static final int ENTRANCE_1 = 1;
	public static final int ENTRANCE_2 = 2;

	@FindViewById(click = true, id = R.id.lly_other)
	private LinearLayout llyOther;
	@FindViewById(id = R.id.circle_view)
	private CirclePageIndicatorCycle circleView;
	@FindViewById(id = R.id.guid_pager)
	private ViewPager viewPager;
	@FindViewById(id = R.id.tv_goto_medialworth)
	private TextView texViewGotoMediaWorth;

	/**
	 * The indicator's dot count is read from this list's size once, in the constructor.
	 */
	public ArrayList<GuideMediaWorthItem> listData = new ArrayList<GuideMediaWorthItem>();
	private int entrance = ENTRANCE_0;

	public GuideMediaWorthDialog(TorvonorBaseActivity context, int entrance) {
		super(context);
		this.onCreate(R.style.PhotoSelectorDialogStyle);
		this.addCenterView(R.layout.dialog_guide_medial_worth,
				GuideMediaWorthDialog.class);
		this.hideTopView();
		this.setBackGroundColor(R.color.text_main);
		this.entrance = entrance;
		// ENTRANCE_0 and ENTRANCE_1 each set a button label; any other value keeps the label from
		// the layout.
		switch (entrance) {
		case ENTRANCE_0:
			texViewGotoMediaWorth.setText(R.string.guide_media_worth_open);
			break;

		case ENTRANCE_1:
			texViewGotoMediaWorth.setText(R.string.guide_wait_all_order);
			break;

		default:
			break;
		}
		// Set here because the annotation on this field does not request click handling.
		texViewGotoMediaWorth.setOnClickListener(this);
		GuideMediaWorthPagerAdapter adapter = new GuideMediaWorthPagerAdapter(
				this, null);
		circleView.setCount(listData.size());
		circleView.setAlpha(180);
		circleView.setSnap(true);
		circleView.setCentered(true);
		circleView.setFillColor(getColorMethod(R.color.half_white));
		circleView.setStrokeColor(getColorMethod(R.color.divide_line));
		circleView.setTypeId(1);
		viewPager.setAdapter(adapter);
		// The indicator is bound only after the pager has its adapter.
		circleView.setViewPager(viewPager);
		this.initOnBaseDialogListener();
	}

	@Override
	public String getPageName() {
		return "媒体价值引导";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lly_other:
			dismiss();
			break;

		case R.id.tv_goto_medialworth:
			dismiss();
			switch (entrance) {
			case ENTRANCE_0:
				AppNavigator.openMediaWorth(getBaseActivity());
				break;

			default:
				break;
			}
			break;

		default:
			super.onClick(view);
			break;
		}
	}

	/**
	 * Changes only the label. The click action still follows the entrance given to the
	 * constructor.
	 */
	public void setGotoText(int resId) {
		texViewGotoMediaWorth.setText(resId);
	}

	public void show(int item) {
		super.show();
		// Moves to the page after the dialog is shown; false makes the pager jump there without
		// scrolling.
		viewPager.setCurrentItem(item, false);
	}

}
