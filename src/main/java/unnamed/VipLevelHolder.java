/*
 * Holds a level row's icon, level text and description text, which the caller assigns directly,
 * plus the owning VipLevelView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.view.widget.VipLevelView;

public class VipLevelHolder {

	public ImageView levelIcon;
	public TextView levelText;
	public TextView levelDescText;
	final VipLevelView vipLevelView;

	public VipLevelHolder(VipLevelView vipLevelView) {
		this.vipLevelView = vipLevelView;
	}

}
