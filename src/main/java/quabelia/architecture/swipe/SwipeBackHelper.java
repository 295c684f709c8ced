/*
 * Wraps a SwipeBackActivity in a SwipeBackLayout inflated from the layout id that
 * SwipeConstantUtils supplies. onActivityCreate must run before onPostCreate: it clears the window
 * backgrounds, inflates the layout and registers a listener, and onPostCreate then attaches the
 * layout to the activity. Until onActivityCreate runs, the layout field is null, so findViewById
 * returns null and onPostCreate would fail.
 */
package quabelia.architecture.swipe;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.lang.reflect.Method;

/**
 * 
 * 该helper使用了SwipeBackLayout来实现该功能<br/>
 * 
 * 要使用该功能需要实现SwipeBackInterface这个接口<br/>
 * 
 */
public class SwipeBackHelper {
	private SwipeBackActivity activity;
	private SwipeBackLayout swipeBackLayout;

	public SwipeBackHelper(SwipeBackActivity activty) {
		this.activity = activty;
	}

	public void convertActivityFromTranslucent() {
		// 目前不做任何处理
	}

	public void convertActivityToTranslucent() {
		try {
			// Looks up, by reflection, a nested class of Activity whose name contains
			// TranslucentConversionListener and calls the non-public convertToTranslucent with a
			// null listener. If the class or method cannot be found or invoked, the Throwable is
			// swallowed and the window stays as it was.
			Class<?>[] classes = Activity.class.getDeclaredClasses();
			Class<?> translucentConversionListenerClazz = null;
			for (Class<?> clazz : classes) {
				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					translucentConversionListenerClazz = clazz;
				}
			}
			Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
					translucentConversionListenerClazz);
			method.setAccessible(true);
			method.invoke(activity, new Object[] { null });
		} catch (Throwable t) {
		}
	}

	public View findViewById(int id) {
		if (swipeBackLayout != null)
			return swipeBackLayout.findViewById(id);
		return null;
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}

	public void onActivityCreate() {
		// Clearing the window and decor backgrounds lets whatever lies beneath show through while
		// the content is dragged.
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		activity.getWindow().getDecorView().setBackgroundDrawable(null);
		swipeBackLayout = (SwipeBackLayout) View.inflate(activity,
				SwipeConstantUtils.getInstance().getLayoutId(), null);
		swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {

			@Override
			public void onEdgeTouch(int oritationEdgeFlag) {
				// An edge touch begins a drag, so the window is made translucent before any
				// movement.
				convertActivityToTranslucent();
			}

			@Override
			public void onScrollOverThreshold() {

			}

			@Override
			public void onScrollStateChange(int state, float scrollPercent) {
				// Only state 0 together with scroll percent 0 leads to the reverse conversion, and
				// that method has an empty body.
				if (state == 0 && scrollPercent == 0)
					convertActivityFromTranslucent();
			}
		});
	}

	public void onPostCreate() {
		swipeBackLayout.attachToActivity(activity);
		convertActivityFromTranslucent();
	}
}
