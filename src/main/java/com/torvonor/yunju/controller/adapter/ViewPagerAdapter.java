package com.torvonor.yunju.controller.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;
import quabelia.architecture.utils.LogUtils;

import unnamed.AppNavigator;

/**
 * An easy pager adapter to map static data to defined views.
 */
public class ViewPagerAdapter extends PagerAdapter {
	private List<? extends Map<String, Object>> mData;

	private int mResource;

	private String[] mFrom;

	private int[] mTo;

	private LayoutInflater mInflater;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The context used to obtain the layout inflater
	 * @param data
	 *            A List of Maps. Each entry in the List corresponds to one
	 *            page. The Maps contain the data for each page
	 * @param resource
	 *            Resource identifier of a view layout that defines the views
	 *            for each page
	 * @param from
	 *            A list of column names read from the Map associated with
	 *            each page.
	 * @param to
	 *            The views that should display the columns in the "from"
	 *            parameter.
	 */
	public ViewPagerAdapter(Context context, List<? extends Map<String, Object>> data, int resource, String[] from,
			int[] to) {
		mData = data;
		mResource = resource;
		mFrom = from;
		mTo = to;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@SuppressWarnings("unchecked")
	private void bindView(int position, View convertView, View[] views) {
		// The cast requires each entry to be a HashMap, although the field type allows any Map.
		final HashMap<String, Object> dataSet = (HashMap<String, Object>) mData.get(position);
		if (dataSet == null) {
			return;
		}

		final String[] from = mFrom;
		final View[] holder = views;
		for (int i = 0, count = mTo.length; i < count; i++) {
			final View v = holder[i];
			if (v != null) {
				final Object data = dataSet.get(from[i]);
				// Ids registered in setPeculiarListener are handed to the listener instead of
				// being bound by default. A missing value arrives as "".
				if (peculiarView != null && peculiarView.contains(v.getId())) {
					peculiarListener.peculiarView(v, data == null ? "" : data, convertView, dataSet, position);
				} else {
					String text = data == null ? "" : data.toString();
					if (text == null) {
						text = "";
					}
					// Checkable comes before TextView because views such as CheckBox are both, and
					// they should be set checked, not given text.
					if (v instanceof Checkable) {
						if (data instanceof Boolean) {
							((Checkable) v).setChecked((Boolean) data);
						} else {
							try {
								((Checkable) v).setChecked(Boolean.parseBoolean(text));
							} catch (final Exception e) {
								LogUtils.defaultLog(e);
							}
						}
					} else if (v instanceof TextView) {
						setViewText((TextView) v, text);
					} else if (v instanceof ImageView) {
						if (data instanceof Integer) {
							setViewImage((ImageView) v, (Integer) data);
						} else {
							// A non-Integer value is treated as an image address. It is loaded
							// into v.
							AppNavigator.loadImage(text, v);
						}
					} else if (v instanceof RatingBar) {
						try {
							((RatingBar) v).setRating(Float.parseFloat(text));
						} catch (NumberFormatException e) {
							LogUtils.defaultLog(e);
						}
					} else {
						// Any other bound view type fails fast, so a wrong id in "to" shows up on
						// the first page built.
						throw new IllegalStateException(v.getClass().getName()
								+ " is not a  view that can be bounds by this ViewPagerAdapter");
					}
				}
			}
		}
	}

	/**
	 * Listener that binds the views whose ids are listed in peculiarView
	 * instead of the default binding.
	 */
	private AdapterPeculiarListener peculiarListener;
	private ArrayList<Integer> peculiarView;

	public void setPeculiarListener(AdapterPeculiarListener peculiarListener, Integer... arg) {
		this.peculiarListener = peculiarListener;
		// Each call replaces the earlier listener and id set rather than adding to them.
		peculiarView = new ArrayList<Integer>(Arrays.asList(arg));
	}

	public void  setViewImage(ImageView v, int value) {
		v.setImageResource(value);
	}

	public void  setViewImage(ImageView v, String value) {
		try {
			v.setImageResource(Integer.parseInt(value));
		} catch (NumberFormatException nfe) {
			v.setImageURI(Uri.parse(value));
		}
	}

	public void  setViewText(TextView v, String text) {
		v.setText(text);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// No parent is passed because the view is added to the container by hand below.
		View view = mInflater.inflate(mResource, null, false);
		final int count = mTo.length;
		final View[] holder = new View[count];
		for (int i = 0; i < count; i++) {
			holder[i] = view.findViewById(mTo[i]);
		}
		bindView(position, view, holder);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page is reported as changed, so notifyDataSetChanged rebuilds all pages instead of
		// keeping stale bindings.
		return POSITION_NONE;
	}
}
