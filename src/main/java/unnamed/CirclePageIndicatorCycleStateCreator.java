/*
 * Rebuilds CirclePageIndicatorCycle.SavedState objects from a Parcel when state is restored. The
 * raw Parcelable.Creator methods pass the work to the typed createState and newStateArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvonor.yunju.view.widget.CirclePageIndicatorCycle;

public final class CirclePageIndicatorCycleStateCreator implements Parcelable.Creator {
	public CirclePageIndicatorCycle.SavedState createState(Parcel in) {
		return new CirclePageIndicatorCycle.SavedState(in, null);
	}

	public CirclePageIndicatorCycle.SavedState[] newStateArray(int size) {
		return new CirclePageIndicatorCycle.SavedState[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createState(source);
	}

	@Override
	public Object[] newArray(int size) {
		// Every slot of the returned array starts out null.
		return newStateArray(size);
	}
}
