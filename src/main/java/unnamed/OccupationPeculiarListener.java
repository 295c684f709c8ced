/*
 * Binds each tvChild cell of the occupation grid. The text size shrinks as the title gets longer.
 * The colors come from choiceParent and from whether the cell is choiceIndex. A new click listener
 * records the tapped position.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.view.OccupationView;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class OccupationPeculiarListener implements AdapterPeculiarListener {

	final OccupationView occupationView;

	public OccupationPeculiarListener(OccupationView occupationView) {
		this.occupationView = occupationView;
	}

	@Override
	public boolean peculiarView(View view, Object item, View convertView,
			Map<String, Object> map, int position) {
		switch (view.getId()) {
		case R.id.tvChild:
			TextView mText2 = (TextView) view;
			String occTitle2 = FormatUtils.getString(item);
			// 文字越长字号越小
			int textSize = 15;
			// Titles of up to 4 characters stay at 15. Length 5 gives 14, 6 gives 13, 7 gives 11,
			// and 8 or more give 9; for example, a 6-character title is drawn at 13.
			int length2 = occTitle2.length();
			if (length2 == 5) {
				textSize = 14;
			} else if (length2 == 6) {
				textSize = 13;
			} else if (length2 == 7) {
				textSize = 11;
			} else if (length2 > 7) {
				textSize = 9;
			}

			int bgNormalRes = R.drawable.btn_game_occ_2;
			int bgSelectRes = R.drawable.btn_game_occ_2c;
			int textColorRes = R.color.game_rego_4;
			// choiceParent 0 and 1 each pick their own backgrounds and text color. Any other value
			// keeps the set-2 drawables and game_rego_4.
			switch (occupationView.choiceParent) {
			case 0:
				bgNormalRes = R.drawable.btn_game_occ_0;
				bgSelectRes = R.drawable.btn_game_occ_0c;
				textColorRes = R.color.base_blue;
				break;
			case 1:
				bgNormalRes = R.drawable.btn_game_occ_1;
				bgSelectRes = R.drawable.btn_game_occ_1c;
				textColorRes = R.color.game_rego_1;
				break;
			default:
				break;
			}
			int bgRes = bgNormalRes;
			if (occupationView.choiceIndex == position) {
				bgRes = bgSelectRes;
			}
			int textColor = textColorRes;
			// The selected cell gets the select background and white text in place of the group
			// color.
			if (occupationView.choiceIndex == position) {
				textColor = R.color.torvonor_color_white;
			}
			mText2.setBackgroundResource(bgRes);
			mText2.setTextColor(ResourceUtils.getColor2(textColor));
			mText2.setTextSize(textSize);
			mText2.setText(occTitle2);
			mText2.setOnClickListener(new OccupationItemClickListener(this,
					position));
			break;
		}
		return false;
	}

}
