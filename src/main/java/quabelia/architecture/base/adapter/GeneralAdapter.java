/*
 * Binds a list of maps to rows of one layout, placing the value under each from key into the view
 * whose id sits at the same index in to. Each row is inflated once, and its target views are
 * cached as an array tag, so recycled rows skip findViewById. Values are set by view type. Ids
 * registered with setPeculiarListener go to a listener instead, and images given as URLs load
 * through ImageLoadFactory. Rows can also get alternating backgrounds.
 */
package quabelia.architecture.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quabelia.architecture.common.Common;
import quabelia.architecture.imagecache.ImageLoadFactory;
import quabelia.architecture.utils.LogUtils;

public class GeneralAdapter extends SimpleAdapter {

	private int[] mTo;
	private String[] mFrom;
	private List<? extends Map<String, Object>> mData;

	private int mResource;

	private LayoutInflater mInflater;

	private ArrayList<Integer> peculiarView;

	private AdapterPeculiarListener peculiarListener;

	private int defulatDrawableId = 0;

	private int odd = -1, even = -1;

	public GeneralAdapter(Context context,
			List<? extends Map<String, Object>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		mData = data;
		mResource = resource;
		mFrom = from;
		mTo = to;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Needs the holder array that createViewFromResource stores under Common.keyOfTag, and each
	 * data entry must be a HashMap because it is cast.
	 */
	private void bindView(int position, View view) {
		final HashMap<String, Object> dataSet = (HashMap<String, Object>) mData
				.get(position);
		if (dataSet == null) {
			return;
		}
		final View[] holder = (View[]) view.getTag(Common.keyOfTag);
		final String[] from = mFrom;
		final int[] to = mTo;
		final int count = to.length;
		for (int i = 0; i < count; i++) {
			final View v = holder[i];
			if (v != null) {
				final Object data = dataSet.get(from[i]);
				// A registered id gets the raw value, or "" when it is null, plus the row view,
				// the row's map and its position, and nothing else is bound for it.
				if (peculiarView != null && peculiarView.contains(v.getId())) {
					if (data == null) {
						peculiarListener.peculiarView(v, "", view, dataSet,
								position);
					} else {
						peculiarListener.peculiarView(v, data, view, dataSet,
								position);
					}
				} else {
					String text = data == null ? "" : data.toString();
					if (text == null) {
						text = "";
					}
					// Checkable is tested before TextView, so a CheckBox, which is also a
					// TextView, gets its checked state rather than text.
					if (v instanceof Checkable) {
						if (data instanceof Boolean) {
							((Checkable) v).setChecked((Boolean) data);
						} else {
							try {
								((Checkable) v).setChecked(Boolean.parseBoolean(text));
							} catch (Exception e) {
								LogUtils.defaultLog(e);
							}
						}
					}else if (v instanceof TextView) {
						setViewText((TextView) v, text);
					} else if (v instanceof ImageView) {
						// An Integer is taken as a drawable resource id, and any other value is
						// taken as a URL string, with null turned into "".
						if (data instanceof Integer) {
							setViewImage((ImageView) v, (Integer) data);
						} else {
							final ImageView imageView=(ImageView) v;
							// A view already showing or loading this URL keeps its picture.
							if (!text.equals(imageView.getTag())) {
								imageView.setImageResource(defulatDrawableId);
							}
							// An unset default id (0) gives no default drawable.
							ImageLoadFactory.loadPicture(text, imageView, defulatDrawableId, true);
						}
					} else if (v instanceof RatingBar) {
						try {
							((RatingBar) v).setRating(Float.parseFloat(text));
						} catch (NumberFormatException e) {
							LogUtils.defaultLog(e);
						}
					} else {
						// Any view in to that is not Checkable, TextView, ImageView or RatingBar
						// makes binding fail.
						throw new IllegalStateException(v.getClass().getName()
								+ " is not a "
								+ " view that can be bounds by this SimpleAdapter");
					}
				}
			}
		}

	}

	/**
	 * Holder index i matches to[i]. Ids that are not found in the layout leave null entries, which
	 * bindView skips.
	 */
	private View createViewFromResource(int position, View convertView,
			ViewGroup parent, int resource) {
		View v;
		if (convertView == null) {
			v = mInflater.inflate(resource, parent, false);

			final int[] to = mTo;
			final int count = to.length;
			final View[] holder = new View[count];

			for (int i = 0; i < count; i++) {
				holder[i] = v.findViewById(to[i]);
			}
			v.setTag(Common.keyOfTag, holder);
		} else {
			v = convertView;
		}

		bindView(position, v);
		// Both backgrounds must be set: row 0 gets even, row 1 gets odd, row 2 gets even, and so
		// on.
		if (odd != -1 && even != -1) {
			v.setBackgroundResource(position % 2 == 0 ? even : odd);
		}
		return v;
	}


	public int getCount() {
		return mData.size();
	}


	public int getDefulatDrawableId() {
		return defulatDrawableId;
	}


	public Object getItem(int position) {
		return mData.get(position);
	}


	public long getItemId(int position) {
		return position;
	}

	public String getLocalImgCachePath() {
		return localImgCachePath;
	}

	private String localImgCachePath;

	public View getView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, mResource);
	}

	private BindListener bindListener;
	
	/**
	 * The listener is called before the base class notifies its observers.
	 */
	public void notifyDataSetChanged() {
		if (bindListener!=null) {
			bindListener.update();
		}
		super.notifyDataSetChanged();
	}

	public void setBindListener(BindListener bindListener) {
		this.bindListener = bindListener;
	}

	public void setDefulatDrawableId(int defulatDrawableId) {
		this.defulatDrawableId = defulatDrawableId;
	}

	/**
	 * Note the argument order: even first, then odd.
	 */
	public void setDifferentBG(int even, int odd) {
		this.even = even;
		this.odd = odd;
	}

	public void setPeculiarListener(AdapterPeculiarListener peculiarListener,
			Integer... views) {
		this.peculiarListener = peculiarListener;
		// Replaces any earlier id list with a new ArrayList copied from the varargs.
		this.peculiarView = new ArrayList<Integer>(Arrays.asList(views));
	}

	public void setViewImage(ImageView v, int value) {
		v.setImageResource(value);
	}

	/**
	 * A numeric string such as "12" is used as resource id 12, and any other string is parsed as a
	 * Uri.
	 */
	public void setViewImage(ImageView v, String value) {
		try {
			v.setImageResource(Integer.parseInt(value));
		} catch (NumberFormatException nfe) {
			v.setImageURI(Uri.parse(value));
		}
	}

	public void setViewText(TextView v, String text) {
		v.setText(text);
	}

	public interface BindListener{
		public void update();
	}
}
