/*
 * Base activity that fills fields marked with FindViewById each time content is set, looking up
 * their view ids through reflection. It also registers itself as the click, long-click,
 * item-click, item-long-click or selection listener that each annotation asks for. Each
 * setContentView override runs super first and then initBaseView, which picks the class directly
 * below BaseActivity and injects only the fields that class declares. Every listener callback here
 * is an empty default for subclasses to override. An optional GestureDetector in detector sees
 * every touch event, and setCanScrollBackWithGestureDetector installs one that finishes the
 * activity on a rightward, mostly horizontal fling.
 */
package quabelia.architecture.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.network.NetworkRequestListener;
import quabelia.architecture.utils.LogUtils;

public class BaseActivity extends FragmentActivity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener,
		NetworkRequestListener {

	/**
	 * Null until setDetector or setCanScrollBackWithGestureDetector assigns it; while null, touch
	 * dispatch skips gesture detection entirely.
	 */
	private GestureDetector detector;

	/**
	 * Collects the annotated fields declared directly on cls, not inherited ones. Returns null for
	 * a null class or one with no declared fields, and an empty list when fields exist but none
	 * carry FindViewById.
	 */
	private ArrayList<Field> getFieldFindViewByIdByClass(Class<?> cls) {
		if (cls == null) {
			return null;
		}
		Field[] fields = cls.getDeclaredFields();
		if (fields == null || fields.length == 0) {
			return null;
		}
		ArrayList<Field> fieldList = new ArrayList<Field>();
		for (Field field : fields) {
			Annotation annotation = field.getAnnotation(FindViewById.class);
			if (annotation != null) {
				fieldList.add(field);
			}
		}
		return fieldList;
	}

	/**
	 * Walks up from the runtime class to the class whose superclass is BaseActivity. With A
	 * extends B extends BaseActivity, an A instance yields B, and a plain BaseActivity instance
	 * yields BaseActivity.
	 */
	private Class<?> getSuperClassDirectBase() {
		Class<?> subClass = this.getClass();
		while (subClass != BaseActivity.class) {
			Class<?> superClass = subClass.getSuperclass();
			if (BaseActivity.class == superClass) {
				return subClass;
			}
			subClass = subClass.getSuperclass();
		}
		return subClass;
	}

	/**
	 * Only fields declared on the class chosen by getSuperClassDirectBase are injected here, so
	 * with A extends B extends BaseActivity, annotated fields declared on A are not filled by this
	 * path.
	 */
	private void initBaseView() {
		Class<?> baseConcreteClass = getSuperClassDirectBase();
		initFindViewById(baseConcreteClass);
	}

	/**
	 * Listeners are attached to whatever the field holds after injection, even if the lookup
	 * failed and the field kept an earlier value. Item click listeners are set only when the field
	 * holds an AbsListView.
	 */
	private void setClickable(Field field, FindViewById findViewById) {
		Object obj = null;
		try {
			// Reads the value left after injection; if reading throws, obj stays null and no
			// listener is attached.
			obj = field.get(this);
		} catch (IllegalArgumentException e) {
			LogUtils.defaultLog(e);
		} catch (IllegalAccessException e) {
			LogUtils.defaultLog(e);
		}
		if (findViewById.click() && obj instanceof View) {
			((View) obj).setOnClickListener(this);
		}
		if (findViewById.longClick() && obj instanceof View) {
			((View) obj).setOnLongClickListener(this);
		}
		if (findViewById.itemClick() && obj instanceof AbsListView) {
			((AbsListView) obj).setOnItemClickListener(this);
		}
		if (findViewById.itemLongClick() && obj instanceof AbsListView) {
			((AbsListView) obj).setOnItemLongClickListener(this);
		}
		// Selection is wired for any AdapterView, a wider check than the AbsListView test used for
		// item clicks.
		if (findViewById.select() && obj instanceof AdapterView) {
			((AdapterView<?>) obj).setOnItemSelectedListener(this);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Views get the event before the detector does; the superclass result is discarded and
		// true is always returned, so every event is reported as consumed.
		super.dispatchTouchEvent(ev);
		if (detector != null) {
			detector.onTouchEvent(ev);
		}
		return true;
	}

	public GestureDetector getDetector() {
		return detector;
	}

	/**
	 * 使用此方法注入layout下的其他view
	 * 
	 * @param layout
	 *            要注入的view
	 * @param cls
	 *            这个layout所在的类
	 */
	public void initFindViewById(ViewGroup layout, Class<?> cls) {
		// cls must be this activity's class or one of its superclasses, because fields are written
		// on this; for any other class, set and get throw IllegalArgumentException, which is
		// logged, and nothing is injected or wired.
		if (layout == null || cls == null) {
			return;
		}
		ArrayList<Field> fieldList = getFieldFindViewByIdByClass(cls);
		if (fieldList == null) {
			return;
		}
		for (Field field : fieldList) {
			Annotation annotation = field.getAnnotation(FindViewById.class);
			if (annotation != null) {
				// Lifts access checks so private annotated fields can be written here and read
				// again in setClickable.
				field.setAccessible(true);
				FindViewById findViewById = (FindViewById) annotation;
				try {
					// Searches only inside layout; an id absent from it leaves the field's current
					// value in place.
					View view = layout.findViewById(findViewById.id());
					if (view != null) {
						// A field whose type cannot hold the found view throws
						// IllegalArgumentException, caught below so the remaining fields are still
						// processed.
						field.set(this, view);
					}
				} catch (Exception e) {
					LogUtils.defaultLog(e);
				}
				// Runs even when no view was found, using whatever the field already holds.
				setClickable(field, findViewById);
			}
		}
	}

	/**
	 * 注入当前activity上的view
	 * 
	 * @param cls
	 *            声明了注解字段的类
	 */
	public void initFindViewById(Class<?> cls) {
		ArrayList<Field> fieldList = getFieldFindViewByIdByClass(cls);
		// Both a null and an empty list end here, so a class without annotated fields costs
		// nothing more.
		if (fieldList == null || fieldList.size() == 0) {
			return;
		}
		for (Field field : fieldList) {
			Annotation annotation = field.getAnnotation(FindViewById.class);
			if (annotation != null) {
				field.setAccessible(true);
				FindViewById findViewById = (FindViewById) annotation;
				try {
					// Uses the activity's own lookup, so content must already be set; before that,
					// lookups return null and fields keep their values.
					View view = findViewById(findViewById.id());
					if (view != null) {
						field.set(this, view);
					}
				} catch (Exception e) {
					LogUtils.defaultLog(e);
				}
				setClickable(field, findViewById);
			}
		}
	}

	/**
	 * Shared by every field wired with click; subclasses override it and tell the views apart
	 * through v.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	@Override
	public void onNetRequestError(int requestCode, int errorCode) {

	}

	@Override
	public void onNetRequestSuccess(int requestCode, String result) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * 使activity可以能通过手指的滑动进行返回
	 * 
	 * @param shouldDistanceXGreaterThan
	 *            移动的距离必须大于这个值
	 * @param HeightDifferenceLessThan
	 *            起始点和终点的高度差小于这个值
	 */
	public void setCanScrollBackWithGestureDetector(final int shouldDistanceXGreaterThan, final int HeightDifferenceLessThan) {
		// Replaces any detector set earlier; both thresholds are compared against touch
		// coordinates in pixels.
		detector = new GestureDetector(this, new BaseOnGestureListener() {
			public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
				if (e1 == null || e2 == null) {
					return false;
				}
				// Example: with thresholds 100 and 50, a fling from (10, 200) to (150, 230) gives
				// deltaX 140 and distanceY 30, so the activity finishes. A leftward fling gives a
				// negative deltaX and never passes a non-negative threshold.
				int deltaX = (int) (e2.getX() - e1.getX());
				int distanceY = (int) (e2.getY() - e1.getY());
				distanceY = Math.abs(distanceY);
				if (deltaX > shouldDistanceXGreaterThan && distanceY < HeightDifferenceLessThan) {
					BaseActivity.this.finish();
				}
				// Returns false even after finishing, so the fling is not reported as handled.
				return false;
			}
		});

	}

	@Override
	public void setContentView(int layoutResID) {
		// Injection must follow super so that the views of the new content can be found.
		super.setContentView(layoutResID);
		initBaseView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initBaseView();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initBaseView();
	}

	/**
	 * Accepts null, which turns gesture detection off in dispatchTouchEvent.
	 */
	public void setDetector(GestureDetector detector) {
		this.detector = detector;
	}

	// detector的扩展类
	public static class BaseOnGestureListener implements GestureDetector.OnGestureListener {

		/**
		 * Every callback here returns false or does nothing, so an anonymous subclass overrides
		 * only the gestures it needs, as setCanScrollBackWithGestureDetector does for onFling.
		 */
		@Override
		public boolean onDown(MotionEvent arg0) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}

}
