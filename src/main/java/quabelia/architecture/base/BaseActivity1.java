/*
 * Swipe-back capable activity base that, after each setContentView, uses reflection to fill
 * FindViewById fields declared on the class directly extending BaseActivity1. It then registers
 * itself as the listener kinds each annotation enables. Swipe-back behaviour comes from two
 * sources: the inherited swipe layout, switched and configured through setCanScrollBack and
 * setCanScrollBackWithSwipeBackLayout, and an optional GestureDetector that receives every touch
 * event and can finish the activity on a rightward fling. Listener and network callbacks are empty
 * defaults for subclasses to fill in.
 */
package quabelia.architecture.base;

import android.os.Bundle;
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
import quabelia.architecture.swipe.SwipeBackActivity;
import quabelia.architecture.utils.LogUtils;

public class BaseActivity1 extends SwipeBackActivity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		AdapterView.OnItemSelectedListener, NetworkRequestListener {

	/**
	 * Stays null unless a detector is installed; dispatchTouchEvent checks it before every use.
	 */
	private GestureDetector detector;

	/**
	 * Looks only at fields cls declares itself; returns null when cls is null or declares nothing,
	 * otherwise a list that may be empty.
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
	 * Returns the class directly extending BaseActivity1. For C extends D extends BaseActivity1, a
	 * C instance yields D, and a plain BaseActivity1 instance yields BaseActivity1.
	 */
	private Class<?> getSuperClassDirectBase() {
		Class<?> subClass = this.getClass();
		while (subClass != BaseActivity1.class) {
			Class<?> superClass = subClass.getSuperclass();
			if (BaseActivity1.class == superClass) {
				return subClass;
			}
			subClass = subClass.getSuperclass();
		}
		return subClass;
	}

	/**
	 * Fields declared on a grandchild of BaseActivity1 are skipped, since only the direct
	 * subclass's declared fields are scanned.
	 */
	private void initBaseView() {
		Class<?> baseConcreteClass = getSuperClassDirectBase();
		initFindViewById(baseConcreteClass);
	}

	/**
	 * Listeners go on the field's current value, so a failed lookup may still wire a previously
	 * assigned view. Item click listeners apply only to an AbsListView.
	 */
	private void setClickable(Field field, FindViewById findViewById) {
		Object obj = null;
		try {
			// After injection this is the view just found or the field's earlier value; a failed
			// read leaves obj null so no listener is set.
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
		// Uses the broader AdapterView type, so selection can be wired on widgets that item clicks
		// would skip.
		if (findViewById.select() && obj instanceof AdapterView) {
			((AdapterView<?>) obj).setOnItemSelectedListener(this);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The activity's normal dispatch runs first; its result is ignored and true is returned
		// for every event, so callers always see it as consumed.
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
		// The fields of cls are set and read on this, so cls must be this object's class or a
		// superclass; otherwise IllegalArgumentException is logged for each field and nothing is
		// wired.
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
				// Allows private fields to be written now and read again when listeners are
				// attached.
				field.setAccessible(true);
				FindViewById findViewById = (FindViewById) annotation;
				try {
					// The lookup is limited to layout; ids not under it leave the field untouched.
					View view = layout.findViewById(findViewById.id());
					if (view != null) {
						// Type mismatches between field and view throw here and are logged,
						// leaving later fields unaffected.
						field.set(this, view);
					}
				} catch (Exception e) {
					LogUtils.defaultLog(e);
				}
				// Listeners attach even if the lookup failed, based on the field's existing value.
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
		// A null result and an empty list both stop here before any reflection on fields.
		if (fieldList == null || fieldList.size() == 0) {
			return;
		}
		for (Field field : fieldList) {
			Annotation annotation = field.getAnnotation(FindViewById.class);
			if (annotation != null) {
				field.setAccessible(true);
				FindViewById findViewById = (FindViewById) annotation;
				try {
					// Goes through the activity's window, so this only finds views after content
					// has been set.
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
	 * Every view wired with click reports here; subclasses override it and distinguish views by v.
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
	 * 开启或关闭SwipeBackLayout的滑动返回手势
	 * 
	 * @param canScroll
	 *            是否允许滑动返回
	 */
	public void setCanScrollBack(boolean canScroll) {
		// Passes the flag straight to the swipe layout obtained from the superclass; nothing else
		// here reads or tracks it.
		getSwipeBackLayout().setEnableGesture(canScroll);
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
		// Any detector already installed is replaced; thresholds compare against pixel coordinates
		// of the two fling events.
		detector = new GestureDetector(this, new BaseOnGestureListener() {
			public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
				if (e1 == null || e2 == null) {
					return false;
				}
				// Example: thresholds 80 and 40, fling from (0, 300) to (120, 320) gives deltaX
				// 120 and distanceY 20, so finish runs. A fling from (120, 300) to (0, 300) gives
				// deltaX -120 and does not finish.
				int deltaX = (int) (e2.getX() - e1.getX());
				int distanceY = (int) (e2.getY() - e1.getY());
				distanceY = Math.abs(distanceY);
				if (deltaX > shouldDistanceXGreaterThan && distanceY < HeightDifferenceLessThan) {
					BaseActivity1.this.finish();
				}
				// Returns false in every case, so the fling is never reported as consumed.
				return false;
			}
		});

	}

	/**
	 * 使activity可以能通过手指的滑动进行返回
	 * 
	 * @param edgeFlags
	 *            传给SwipeBackLayout的边缘标志
	 */
	public void setCanScrollBackWithSwipeBackLayout(int edgeFlags) {
		// edgeFlags go unchanged to the swipe layout, which decides how they are read.
		getSwipeBackLayout().setEdgeTrackingEnabled(edgeFlags);
	}

	@Override
	public void setContentView(int layoutResID) {
		// super must run first so that injection can find the views of the new content.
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
	 * Passing null disables gesture detection in touch dispatch.
	 */
	public void setDetector(GestureDetector detector) {
		this.detector = detector;
	}

	// detector的扩展类
	public static class BaseOnGestureListener implements GestureDetector.OnGestureListener {

		/**
		 * No-op defaults throughout, so subclasses override only the gestures they handle, as the
		 * fling override above does.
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
