/*
 * Base class for a popup layer whose content comes from a ShowPopupView built from a layout id and
 * the parent BaseActivity passed to the constructor. setContentView creates the popup, takes its
 * content view as rootView and then fills View fields marked with FindViewById by reflection,
 * registering this object as each listener the annotation asks for. The one-argument form injects
 * fields of the class directly below BaseLayer, the two-argument form those of the class given.
 * The listener and network callbacks do nothing, the long-click ones returning false, so
 * subclasses override only what they need.
 */
package quabelia.architecture.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.network.NetworkRequestListener;
import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.view.ShowPopupView;

/**
 * 弹出的Layer基类
 *
 */
public class BaseLayer implements View.OnClickListener,
		View.OnLongClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener,
		AdapterView.OnItemSelectedListener, NetworkRequestListener {

	/** 弹出的View */
	private View rootView;
	/** 弹出窗口 */
	private ShowPopupView popupWindow;
	/** 界面Activity */
	private BaseActivity activity;

	/**
	 * 根据参数进行初始化
	 * 
	 * @param activity
	 *            父Activity
	 */
	public BaseLayer(BaseActivity activity) {
		// Stored as given; it is the context for every popup setContentView builds and the source
		// of getIntent.
		this.activity = activity;
	}

	/**
	 * 根据Class类获取其所属的所有成员变量的带{@link FindViewById}注解的变量集合
	 * 
	 * @param clazz
	 *            Class对象
	 * @return 所有成员变量的带{@link FindViewById}注解的变量集合
	 */
	private ArrayList<Field> getFieldFindViewByIdByClass(Class<?> clazz) {
		// Null when clazz is null or declares no fields; an empty list when fields exist but none
		// is annotated.
		ArrayList<Field> list = null;
		if (clazz != null) {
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
	 * 获取该类继{@link BaseLayer}类后的直接子类
	 * 
	 * @return 该类继{@link BaseLayer}类后的直接子类
	 */
	private Class<?> getSuperClassDirectBase() {
		// For MyLayer extends BaseLayer the first parent check matches and MyLayer is returned;
		// for Sub extends MyLayer the loop moves to MyLayer first, so Sub's own fields are
		// skipped.
		Class<?> clazz = this.getClass();
		// Walks up until the parent is BaseLayer. A plain BaseLayer instance returns BaseLayer
		// itself.
		while (clazz != BaseLayer.class) {
			Class<?> superclass = clazz.getSuperclass();
			if (BaseLayer.class == superclass) {
				break;
			} else {
				clazz = clazz.getSuperclass();
			}
		}
		return clazz;
	}

	/**
	 * 为BaseLayer直接子类的数据域控件进行注解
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
			// A failed read leaves obj null, so no instanceof test below passes and no listener is
			// set.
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
			// Item click listeners are set only on AbsListView; a flag set on another AdapterView is
			// ignored.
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
			// Selection listeners go on any AdapterView, including types that the item click flags
			// skip.
			if (obj instanceof AdapterView) {
				((AdapterView<?>) obj).setOnItemSelectedListener(this);
			}
		}
	}

	/**
	 * 根据ID获取对应的View
	 * 
	 * @param id
	 *            View对象的ID
	 * @return 视图的所有内容中ID为id的View对象，或者null
	 */
	public View findViewById(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	/**
	 * 获取父Activity
	 * 
	 * @return 父Activity
	 */
	public BaseActivity getBaseActivity() {
		return activity;
	}

	/**
	 * 获取Activity的Intent对象
	 * 
	 * @return Activity的Intent对象
	 */
	public Intent getIntent() {
		// Returns a new empty Intent rather than null when no activity was given.
		return activity != null ? activity.getIntent() : new Intent();
	}

	/**
	 * 获取弹出窗口对象
	 * 
	 * @return 弹出窗口对象
	 */
	public ShowPopupView getPopupWindow() {
		// Null until setContentView has run; each setContentView call replaces it with a new
		// popup.
		return popupWindow;
	}

	/**
	 * 获取弹出的View
	 * 
	 * @return 弹出的View
	 */
	public View getRootView() {
		return rootView;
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
		// The parameter hides the rootView field, so ids are looked up under the given group only;
		// a null group or class does nothing.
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
							// When the id is not found the field keeps its earlier value, and
							// setClickable still runs on that value.
							if (obj != null) {
								mem_field.set(this, obj);
							}
						} catch (Exception e) {
							// Covers IllegalArgumentException from set when clazz is not part of
							// this object's class hierarchy; the failure is logged and
							// setClickable still runs for the field.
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
						// Uses this.findViewById, which gives null while rootView is unset, so
						// calling this before setContentView assigns nothing.
						View obj = findViewById(findViewById.id());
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

	/**
	 * 查看弹出窗口是否正在显示
	 * 
	 * @return 弹出窗口正显示，返回true；弹出窗口未显示，返回false
	 */
	public boolean isShowing() {
		// False rather than an exception when no popup has been created yet.
		return popupWindow != null ? popupWindow.isShowing() : false;
	}

	@Override
	public void onClick(View anchor) {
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
	public boolean onLongClick(View anchor) {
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

	/**
	 * 初始化显示的视图View，获得xml布局对应的的View对象
	 * 
	 * @param layoutId
	 *            布局的ID
	 */
	public void setContentView(int layoutId) {
		// The popup and rootView must be set before initBaseView, since injection searches under
		// rootView.
		popupWindow = new ShowPopupView(activity, layoutId);
		rootView = popupWindow.getContentView();
		initBaseView();
	}

	/**
	 * 初始化显示的视图View，获得xml布局对应的的View对象，并替换根布局
	 * 
	 * @param layoutId
	 *            布局的ID
	 * @param clazz
	 *            要设置此布局View的子类Class
	 */
	public void setContentView(int layoutId, Class<?> clazz) {
		popupWindow = new ShowPopupView(activity, layoutId);
		rootView = popupWindow.getContentView();
		// Injects only fields declared on clazz; fields of the class directly below BaseLayer are
		// not touched unless clazz is that class.
		initFindViewById(clazz);
	}
}
