/*
 * Fills a picture grid from a loosely typed list and hides it when there is nothing to show.
 * updateGridView accepts an ArrayList of CommentImgMode objects or of plain image address strings,
 * wraps each string into a CommentImgMode, and turns the result into maps for GeneralAdapter,
 * while CommentImageAdapterListener gets the sizes and the typed list.
 */
package com.torvonor.yunju.controller.adapter;

import android.view.View;
import android.widget.GridView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.CommentImgMode;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.base.adapter.GeneralAdapter;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.CommentImageAdapterListener;
import unnamed.ReflectionHelper;
import unnamed.ResourceUtils;

public class AllShowGridAdapter {
	/** 评论图片gridview图片宽度 */
	public static final int pictureWidth = (int) ((ScreenUtils.getScreenWidth() - ResourceUtils
			.getDimension2(R.dimen.all_listview_item_picture_space)) / 3f);
	/** 评论图片gridview图片高度 */
	public static final int pictureHeight = (int) (pictureWidth * 190f / 190f);

	/** 数据刷新图片 */
	public final static void updateGridView(TorvonorBaseActivity activity, View vHeaderPar, Object obj, int width,
			int height) {
		ArrayList<CommentImgMode> list = new ArrayList<CommentImgMode>();
		// Anything that is not an ArrayList, and any element that is neither CommentImgMode nor
		// String, is dropped, so a null or unrecognised obj just hides the view.
		if (obj != null) {
			if (obj instanceof ArrayList<?>) {
				ArrayList<?> tempList = (ArrayList<?>) obj;
				for (Object item : tempList) {
					if (item instanceof CommentImgMode) {
						list.add((CommentImgMode) item);
					} else if (item instanceof String) {
						CommentImgMode commentImgMode = new CommentImgMode();
						commentImgMode.imageurl = (String) item;
						list.add(commentImgMode);
					}
				}
			}
		}
		boolean isShowGrid = list != null && list.size() > 0;
		// vHeaderPar is cast to GridView only when there are images, so it must be a GridView in
		// that case.
		vHeaderPar.setVisibility(isShowGrid ? View.VISIBLE : View.GONE);
		if (isShowGrid) {
			ArrayList<HashMap<String, Object>> listMap = new ArrayList<HashMap<String, Object>>();
			// listToMaps turns each CommentImgMode into a map; only its "imageurl" entry is bound
			// to item_img.
			listMap.addAll(ReflectionHelper.listToMaps(list));
			GeneralAdapter adapterGV;
			adapterGV = new GeneralAdapter(activity, listMap, R.layout.item_piture_grid, new String[] { "imageurl" },
					new int[] { R.id.item_img });
			adapterGV.setPeculiarListener(new CommentImageAdapterListener(width, height, list, activity), R.id.item_img);

			((GridView) vHeaderPar).setAdapter(adapterGV);
		}
	}
}
