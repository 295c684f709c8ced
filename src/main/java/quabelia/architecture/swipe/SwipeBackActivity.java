/*
 * A FragmentActivity whose content can be swiped away. onCreate builds a SwipeBackHelper and
 * onPostCreate attaches its layout. finish() runs the layout's scroll-out instead of closing at
 * once, and finishImmediately does the plain finish. getSwipeBackLayout and the methods that use
 * it need onCreate to have run, since the helper is null before then.
 */
package quabelia.architecture.swipe;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 
 * 该Activity中已经实现SwipeBackInterface接口，可以直接使用<br/>
 * 
 */
public class SwipeBackActivity extends FragmentActivity implements SwipeBackInterface {

	private SwipeBackHelper mHelper;

	@Override
	public View findViewById(int id) {
		// If the normal lookup finds nothing, the search falls back to the swipe layout; before
		// onCreate the helper is null and the plain result is returned.
		View v = super.findViewById(id);
		if (v == null && mHelper != null)
			return mHelper.findViewById(id);
		return v;
	}

	@Override
	public void finish() {
		scrollToFinishActivity();
	}

	public void finishImmediately() {
		super.finish();
	}

	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		return mHelper.getSwipeBackLayout();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new SwipeBackHelper(this);
		mHelper.onActivityCreate();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mHelper.onPostCreate();
	}

	@Override
	public void scrollToFinishActivity() {
		getSwipeBackLayout().scrollToFinishActivity();
	}

	@Override
	public void setSwipeBackEnable(boolean enabled) {
		getSwipeBackLayout().setEnableGesture(enabled);
	}

}
