/*
 * Recreates CirclePageIndicator.SavedState from a Parcel when state is restored. createFromParcel
 * and newArray pass the work to the typed createState and newStateArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvonor.yunju.view.widget.CirclePageIndicator;

public final class CirclePageIndicatorStateCreator implements Parcelable.Creator {
	public CirclePageIndicator.SavedState createState(Parcel in) {
		return new CirclePageIndicator.SavedState(in, null);
	}

	public CirclePageIndicator.SavedState[] newStateArray(int size) {
		return new CirclePageIndicator.SavedState[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createState(source);
	}

	@Override
	public Object[] newArray(int size) {
		// Every slot of the returned array starts out null; the caller fills them.
		return newStateArray(size);
	}
}
