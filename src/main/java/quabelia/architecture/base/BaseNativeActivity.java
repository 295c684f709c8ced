package quabelia.architecture.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.network.NetworkRequestListener;
import quabelia.architecture.utils.LogUtils;

/**
 * 本地不含分享、支付的Activity界面的类的基类
 * 
 */
public class BaseNativeActivity extends FragmentActivity implements
		View.OnClickListener, View.OnLongClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		AdapterView.OnItemSelectedListener, NetworkRequestListener {

	private GestureDetector detector;

	/**
	 * 根据Class类获取其所属的所有成员变量的带{@link FindViewById}注解的变量集合
	 * 
	 * @param clazz
	 *            Class对象
	 * @return 所有成员变量的带{@link FindViewById}注解的变量集合
	 */
	private ArrayList<Field> getFieldFindViewByIdByClass(Class<?> clazz) {
		// Stays null when the class is null or has no declared fields.
		ArrayList<Field> list = null;
		if (clazz != null) {
			// Only this class's own fields are read, not inherited ones.
			Field[] fields = clazz.getDeclaredFields();
			if (fields != null && fields.length != 0) {
				list = new ArrayList<Field>();
				for (Field field : fields) {
					FindViewById findViewById = field
							.getAnnotation(FindViewById.class);
					if (findViewById != null) {
						list.add(field);
					}
				}
			}
		}
		return list;
	}

	/**
	 * 获取该类继{@link BaseNativeActivity}类后的直接子类
	 * 
	 * @return 该类继{@link BaseNativeActivity}类后的直接子类
	 */
	private Class<?> getSuperClassDirectBase() {
		Class<?> clazz = this.getClass();
		// Walks up until the parent is BaseNativeActivity. An instance of that class itself
		// returns BaseNativeActivity.
		while (clazz != BaseNativeActivity.class) {
			Class<?> superclass = clazz.getSuperclass();
			if (BaseNativeActivity.class == superclass) {
				break;
			} else {
				clazz = clazz.getSuperclass();
			}
		}
		return clazz;
	}

	/**
	 * 为BaseNativeActivity直接子类的数据域控件进行注解
	 */
	private void initBaseView() {
		Class<?> clazz = getSuperClassDirectBase();
		initFindViewById(clazz);
	}

	/**
	 * 为有注解的View变量设置事件监听器
	 * 
	 * @param field
	 *            View变量
	 * @param findViewById
	 *            此变量的注解对象
	 */
	private void setClickable(Field field, FindViewById findViewById) {
		Object obj = null;
		try {
			// On failure obj stays null and no listener is attached.
			obj = field.get(this);
		} catch (IllegalArgumentException e) {
			LogUtils.defaultLog(e);
		} catch (IllegalAccessException e) {
			LogUtils.defaultLog(e);
		}
		if (findViewById.click()) {
			if (obj instanceof View) {
				((View) obj).setOnClickListener(this);
			}
		}
		if (findViewById.longClick()) {
			if (obj instanceof View) {
				((View) obj).setOnLongClickListener(this);
			}
		}
		if (findViewById.itemClick()) {
			// Item click listeners are set only on AbsListView; other AdapterView types are ignored.
			if (obj instanceof AbsListView) {
				((AbsListView) obj).setOnItemClickListener(this);
			}
		}
		if (findViewById.itemLongClick()) {
			if (obj instanceof AbsListView) {
				((AbsListView) obj).setOnItemLongClickListener(this);
			}
		}
		if (findViewById.select()) {
			if (obj instanceof AdapterView) {
				((AdapterView<?>) obj).setOnItemSelectedListener(this);
			}
		}
	}

	/**
	 * 在执行任何触摸屏事件时，系统首先回调这个方法
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The super result is discarded and true is always returned, so every touch counts as
		// consumed. The detector sees the event after the views have handled it.
		super.dispatchTouchEvent(ev);
		if (detector != null) {
			// The detector only runs once setCanScrollBackWithGestureDetector or setDetector has
			// set it.
			detector.onTouchEvent(ev);
		}
		return true;
	}

	/**
	 * 结束当前Activity
	 */
	public void finishImmediately() {
		finish();
	}

	/**
	 * 获取手势滑动监听器
	 * 
	 * @return 手势滑动监听器
	 */
	public GestureDetector getDetector() {
		return detector;
	}

	/**
	 * 为数据域控件进行注解
	 * 
	 * @param rootView
	 *            根视图
	 * @param clazz
	 *            需要注解的Class对象
	 */
	public void initFindViewById(ViewGroup rootView, Class<?> clazz) {
		if (rootView != null && clazz != null) {
			ArrayList<Field> fields = getFieldFindViewByIdByClass(clazz);
			if (fields != null) {
				for (Field mem_field : fields) {
					FindViewById findViewById = mem_field
							.getAnnotation(FindViewById.class);
					if (findViewById != null) {
						mem_field.setAccessible(true); // 使得Java虚拟机不进行访问检查
						try {
							View obj = rootView.findViewById(findViewById.id());
							if (obj != null) {
								mem_field.set(this, obj);
							}
						} catch (Exception e) {
							LogUtils.defaultLog(e);
						}
						setClickable(mem_field, findViewById);
					}
				}
			}
		}
	}

	/**
	 * 为当前基类的某级子类进行注解
	 * 
	 * @param clazz
	 *            当前基类的某级子类的Class对象
	 */
	public void initFindViewById(Class<?> clazz) {
		ArrayList<Field> fields = getFieldFindViewByIdByClass(clazz);
		if (fields != null && fields.size() != 0) {
			for (Field mem_field : fields) {
				FindViewById findViewById = mem_field
						.getAnnotation(FindViewById.class);
				if (findViewById != null) {
					mem_field.setAccessible(true); // 使得Java虚拟机不进行访问检查
					try {
						// Uses the activity's own findViewById, so this must run after
						// super.setContentView.
						View obj = findViewById(findViewById.id());
						if (obj != null) {
							// A missing view leaves the field unchanged.
							mem_field.set(this, obj);
						}
					} catch (Exception e) {
						LogUtils.defaultLog(e);
					}
					setClickable(mem_field, findViewById);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	/**
	 * 网络请求失败，由子类自行重载实现具体逻辑
	 * 
	 * @param requestCode
	 *            请求码
	 * @param responseCode
	 *            服务器相应码
	 */
	@Override
	public void onNetRequestError(int requestCode, int responseCode) {
	}

	/**
	 * 网络请求成功，由子类自行重载实现具体逻辑
	 * 
	 * @param requestCode
	 *            请求码
	 * @param result
	 *            获取的服务器返回的结果
	 */
	@Override
	public void onNetRequestSuccess(int requestCode, String result) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void setCanScrollBack(boolean canScrollBack) {
	}

	/**
	 * 对FragmentActivity设置手势滑动返回
	 * 
	 * @param minFlingX
	 *            横向的最小手势滑动的范围
	 * @param maxFlingY
	 *            纵向上最大的手势滑动的范围
	 */
	public void setCanScrollBackWithGestureDetector(final int minFlingX,
			final int maxFlingY) {
		detector = new GestureDetector(this, new BaseOnGestureListener() {

			/**
			 * e1 that on the ACTION_DOWN motion event that initiated the fling
			 * , e2 the move motion event that triggered the current onFling ;
			 * velocityX the velocity of this fling measured in pixels per
			 * second along the x axis , velocityY the velocity of this fling
			 * measured in pixels per second along the y axis
			 */
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				// GestureDetector can pass a null e1 when the down event was not seen, so both
				// events are checked first.
				if (e1 != null && e2 != null) {
					// Signed, so only a left-to-right swipe counts. For example, from x=100 to
					// x=400 gives dx 300, which closes the screen when minFlingX is 200.
					int iFlingDx = (int) (e2.getX() - e1.getX());
					// The vertical drift is absolute, so up and down are treated alike. Both
					// bounds are strict.
					int iFlingDy = Math.abs((int) (e2.getY() - e1.getY()));
					if (iFlingDx > minFlingX && iFlingDy < maxFlingY) {
						finish();
					}
				}
				// Returns false even after finish, so the fling is not reported as consumed.
				return false;
			}
		});
	}

	public void setCanScrollBackWithSwipeBackLayout(int layoutId) {

	}

	/**
	 * 初始化显示的视图View，获得xml布局对应的的View对象
	 * 
	 * @param layoutResID
	 *            xml布局对应的的View对象的ID
	 */
	@Override
	public void setContentView(int layoutResID) {
		// The layout must be set before binding, because binding looks views up in the content
		// view.
		super.setContentView(layoutResID);
		initBaseView();
	}

	/**
	 * 初始化显示的视图View，获得xml布局对应的的View对象
	 * 
	 * @param view
	 *            xml布局对应的的View对象
	 */
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initBaseView();
	}

	/**
	 * 初始化显示的视图View，获得xml布局对应的的View对象
	 * 
	 * @param view
	 *            xml布局对应的的View对象
	 * @param params
	 *            参数
	 */
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initBaseView();
	}

	public void setDetector(GestureDetector detector) {
		this.detector = detector;
	}

	/**
	 * 
	 * 手势滑动的监听器
	 * 
	 */
	public static class BaseOnGestureListener implements
			GestureDetector.OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		// e1 that on the ACTION_DOWN motion event that initiated the fling ,
		// e2 the
		// move motion event that triggered the current onFling ;
		// velocityX the velocity of this fling measured in pixels per second
		// along the x axis ,
		// velocityY the velocity of this fling measured in pixels per second
		// along the y axis
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {

			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		// e1 the first down motion event that started the scrolling .
		// e2 the move motion event that triggered the current onScroll
		// distanceX the distance along the X axis that has been scrolled since
		// the last call to onScroll. This is NOT the distance between e1 and
		// e2.
		// distanceY the distance along the Y axis that has been scrolled since
		// the last call to onScroll. This is NOT the distance between e1 and
		// e2.
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {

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
