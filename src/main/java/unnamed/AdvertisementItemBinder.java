/*
 * Binds one advertisement row view by view: the adapter calls peculiarView for each child, and a
 * switch on the child's id fills text, icons and listeners from the cell value and the row map.
 * The list view's isCollection flag picks one of two layouts for the same row, so most cases show
 * or fill a view in one mode only. Amounts are read from the map by feeType, and click and
 * long-click wiring is handed back to the list view.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.view.AdvertisementListView;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class AdvertisementItemBinder implements AdapterPeculiarListener {

	/**
	 * Owning list view; its isCollection flag, height, data list and pager are read at bind time,
	 * so changes to them show after the next refresh.
	 */
	final AdvertisementListView advertisementListView;

	public AdvertisementItemBinder(AdvertisementListView advertisementListView) {
		this.advertisementListView = advertisementListView;
	}

	@Override
	public boolean peculiarView(View view, Object data, View convertView, Map<String, Object> dataMap, int position) {
		switch (view.getId()) {
			// The row container is enabled only in collection mode, yet gets both listeners in
			// either mode.
			case R.id.linearlayout1:
				view.setEnabled(advertisementListView.isCollection);
				advertisementListView.setOnClickListener(view, dataMap, position);
				advertisementListView.setOnLongClickListener(view, dataMap);
				break;
			case R.id.imageview:
				// Each row image is forced to the view's height before loading; long press is
				// wired only in collection mode.
				view.getLayoutParams().height = advertisementListView.height;
				AppNavigator.loadImage(data, view);
				advertisementListView.setOnClickListener(view, dataMap, position);
				if (advertisementListView.isCollection)
					advertisementListView.setOnLongClickListener(view, dataMap);
				break;
			case R.id.textview7:
				advertisementListView.setViewVisibility(view, advertisementListView.isCollection);
				if (!advertisementListView.isCollection)
					((TextView) view).setText(FormatUtils.getString(data));
				break;
			case R.id.textview5:
				((TextView) view).setText("￥" + FormatUtils.formatTwoDecimals(FormatUtils.getString(data)));
				break;
			case R.id.textview2:
				int userType = FormatUtils.getInt(data);
				// Only user types 1 and 2 set text and icon; other values leave the view as it
				// was.
				switch (userType) {
					case 1:
						((TextView) view).setText(R.string.individual);
						((TextView) view).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_personal, 0, 0, 0);
						break;
					case 2:
						((TextView) view).setText(R.string.company);
						((TextView) view).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_company, 0, 0, 0);
						break;
				}
				break;
			case R.id.textview3:
				TextView textView = (TextView) view;
				int feeType = FormatUtils.getInt(dataMap.get("feeType"));
				// feeType 1 shows taskMoney with the yuan sign, 2 shows mdScore without it; other
				// values leave the text untouched.
				switch (feeType) {
					case 1: // 悬赏任务
						textView.setText("￥" + FormatUtils.formatTwoDecimals(FormatUtils.getString(dataMap.get("taskMoney"))));
						break;
					case 2: // 勋章任务
						textView.setText(FormatUtils.formatTwoDecimals(FormatUtils.getString(dataMap.get("mdScore"))));
						break;
				}
				break;
			case R.id.textview6:
				TextView textViewLocationName = (TextView) view;
				int feeTypeLocationName = FormatUtils.getInt(dataMap.get("feeType"));
				int draw1 = R.drawable.icon_location;
				switch (feeTypeLocationName) {
					case 2: // 勋章任务
						draw1 = R.drawable.icon_location2;
						break;
				}
				if (advertisementListView.isCollection) {
					textViewLocationName.setText(FormatUtils.getString(dataMap.get("sellerName")));
				} else {
					// Outside collection mode a positive distance is formatted into the
					// about_the_distance pattern and appended after two spaces; 0 or a missing
					// value (default 0) shows the seller name alone.
					int distance2 = FormatUtils.getInt(data, 0);
					String temp2 = "";
					if (distance2 > 0) {
						String tempString2 = advertisementListView.getBaseActivity().getStringMethod(R.string.about_the_distance);
						tempString2 = MessageFormat.format(tempString2, distance2);
						temp2 = "  " + tempString2;
					}
					textViewLocationName.setText(FormatUtils.getString(dataMap.get("sellerName")) + temp2);
				}
				textViewLocationName.setCompoundDrawablesWithIntrinsicBounds(draw1, 0, 0, 0);
				break;
			case R.id.textview8:
				Button button = (Button) view;
				advertisementListView.setViewVisibility(button, advertisementListView.isCollection);
				if (!advertisementListView.isCollection) {
					int backgroundRes = R.drawable.ic_radiobutton_center_unchoiced_selected2;
					int resString = R.string.already_received;
					int colorText = R.color.text_blue;

					int feeType2 = FormatUtils.getInt(dataMap.get("feeType"));
					switch (feeType2) {
						case 1: // 悬赏
						{
							// For feeType 1 the cell value is a task status: 1 gives receive in
							// blue, 2 to 4 already_received in gray, anything else download in
							// gray; feeTypes other than 1 and 2 keep the defaults set before the
							// switch.
							int taskStatus = FormatUtils.getInt(data);
							switch (taskStatus) {
								case 1:
									resString = R.string.receive;
									colorText = R.color.text_blue;
									break;
								case 2:
								case 3:
								case 4:
									resString = R.string.already_received;
									colorText = R.color.gray_text;
									backgroundRes = R.drawable.ic_button_center_unchoiced_selected3;
									break;
								default:
									resString = R.string.download;
									backgroundRes = R.drawable.ic_button_center_unchoiced_selected2;
									colorText = R.color.text_gray;
									break;
							}
							break;
						}
						case 2: // 勋章任务
							resString = R.string.download_medal;
							backgroundRes = R.drawable.ic_button_center_unchoiced_selected2;
							colorText = R.color.text_gray;
							break;
					}
					button.setBackgroundResource(backgroundRes);
					button.setTextColor(ResourceUtils.getColor2(colorText));
					button.setText(resString);

					// The button gets the same click listener as the row.
					advertisementListView.setOnClickListener(button, dataMap, position);
				}
				break;
			case R.id.textview1:
				// textview1 and item_advertisement_txv_time pass opposite flags to
				// setViewVisibility, so one shows a full date in collection mode and the other a
				// month-day time outside it.
				advertisementListView.setViewVisibility(view, !advertisementListView.isCollection);
				TextView textViewDate = (TextView) view;
				if (advertisementListView.isCollection) {
					textViewDate.setText(FormatUtils.formatTime(data, "yyyy-MM-dd HH:mm"));
				}
				break;
			case R.id.item_advertisement_txv_time:
				advertisementListView.setViewVisibility(view, advertisementListView.isCollection);
				if (!advertisementListView.isCollection)
					((TextView) view).setText(FormatUtils.formatTime(data, "MM-dd  HH:mm"));
				break;
			case R.id.textview4:
				advertisementListView.setViewVisibility(view, advertisementListView.isCollection);
				if (!advertisementListView.isCollection) {
					String tempString = advertisementListView.getBaseActivity().getStringMethod(R.string.taskMan);
					tempString = MessageFormat.format(tempString, FormatUtils.getString(data));
					((TextView) view).setText(tempString);
				}
				break;
			case R.id.item_advertisement_txv_taskTime:
				advertisementListView.setViewVisibility(view, advertisementListView.isCollection);
				break;
			case R.id.imageview1:
				// hidden on the last item unless the pager reports everything loaded
				boolean visib = position == advertisementListView.hashMapData.size() - 1 && !advertisementListView.addPageUtils.isEnded();
				view.setVisibility(visib ? View.GONE : View.VISIBLE);
				break;
		}
		return false;
	}
}
