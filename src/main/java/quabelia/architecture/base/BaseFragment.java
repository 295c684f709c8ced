/*
 * Base fragment that builds its view from a layout id and fills View fields marked with
 * FindViewById by reflection, registering itself as each click, long-click, item or selection
 * listener the annotation asks for. onCreate stores the hosting BaseActivity, and setContentView
 * uses it as the inflation context, so setContentView belongs after onCreate. Injection reads the
 * fields declared on the class directly below BaseFragment and looks each id up under rootView,
 * and onCreateView hands that same rootView to the framework. The listener and network callbacks
 * do nothing beyond returning false for the long-click ones.
 */
package quabelia.architecture.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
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
 * fragment类的基类
 * 
 */
public class BaseFragment extends Fragment implements View.OnClickListener,
		View.OnLongClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener,
		AdapterView.OnItemSelectedListener, NetworkRequestListener {

	/** 视图内容 */
	public View rootView;
	/** 界面Activity */
	private BaseActivity mFragmentActivity;
	/** 主视图的Layout */
	private int layout = -1;

	/**
	 * 根据Class类获取其所属的所有成员变量的带{@link FindViewById}注解的变量集合
	 * 
	 * @param clazz
	 *            Class对象
	 * @return 所有成员变量的带{@link FindViewById}注解的变量集合
	 */
	private ArrayList<Field> getFieldFindViewByIdByClass(Class<?> clazz) {
		// Returns null when clazz is null or declares no fields, and an empty list when it
		// declares fields but none carry FindViewById; callers check for both.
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
	 * 获取该类继{@link BaseFragment}类后的直接子类
	 * 
	 * @return 该类继{@link BaseFragment}类后的直接子类
	 */
	private Class<?> getSuperClassDirectBase() {
		// For class C extends B extends BaseFragment: C's parent is B, so clazz becomes B; B's
		// parent is BaseFragment, so the loop stops and B is returned. Fields declared only in C
		// are therefore not injected by setContentView.
		Class<?> clazz = this.getClass();
		// Walks up until the parent is BaseFragment. If this instance is a BaseFragment itself,
		// BaseFragment is returned.
		while (clazz != BaseFragment.class) {
			Class<?> superclass = clazz.getSuperclass();
			if (BaseFragment.class == superclass) {
				break;
			} else {
				clazz = clazz.getSuperclass();
			}
		}
		return clazz;
	}

	/**
	 * 初始化此类界面所属的Activity对象变量
	 */
	private synchronized void initActivity() {
		// A null or non-BaseActivity host throws IllegalStateException; once set, the stored
		// activity is not replaced on later calls.
		if (this.getActivity() instanceof BaseActivity) {
			if (mFragmentActivity == null) {
				mFragmentActivity = (BaseActivity) this.getActivity();
			}
		} else {
			throw new IllegalStateException();
		}
	}

	/**
	 * 为数据域控件进行注解
	 */
	private void initBaseView() {
		Class<?> clazz = getSuperClassDirectBase();
		initFindViewById(clazz);
	}

	/**
	 * 初始化显示的视图View，获得xml布局对应的的View对象
	 */
	private void initContentView() {
		if (layout != -1) {
			// With no parent passed, the inflated root is not attached to any container; the
			// framework attaches it once onCreateView returns it.
			rootView = View.inflate(getBaseActivity(), layout, null);
		}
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
			// If the field cannot be read, obj stays null and none of the instanceof checks below
			// match, so no listener is attached.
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
			// Item click listeners are set only on AbsListView, so a flag set on another AdapterView
			// such as a Spinner is ignored.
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
	 * 根据ID获取对应的View
	 * 
	 * @param id
	 *            View对象的ID
	 * @return 视图的所有内容中ID为id的View对象，或者null
	 */
	public View findViewById(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	public BaseActivity getBaseActivity() {
		return mFragmentActivity;
	}

	/**
	 * 获取Activity的Intent对象
	 * 
	 * @return Activity的Intent对象
	 */
	public Intent getIntent() {
		// Falls back to a new empty Intent so callers never receive null, for example before
		// onCreate has stored the activity.
		return mFragmentActivity != null ? mFragmentActivity.getIntent()
				: new Intent();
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
		// The rootView parameter hides the field, so lookups below search only the given group;
		// nothing happens when either argument is null.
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
							// A missing id leaves the field's previous value in place, and
							// setClickable still attaches listeners to whatever that value is.
							if (obj != null) {
								mem_field.set(this, obj);
							}
						} catch (Exception e) {
							// Also catches IllegalArgumentException from set when clazz is not
							// this object's class or one of its superclasses; the error is logged
							// and the loop continues.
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
						// Goes through this.findViewById, so before a layout is inflated every
						// lookup gives null and no field is assigned.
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

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 对Activity进行初始化，只在onCreate时进行
		initActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates only on the first call; later view creations reuse the same rootView, and a
		// fragment with no layout returns null and so has no view.
		if (rootView == null) {
			initContentView();
		}

		return rootView;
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
	public boolean onLongClick(View view) {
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
	 * The layout id is stored first so initContentView can inflate it, and injection runs last
	 * because it looks ids up under the new rootView.
	 */
	public void setContentView(int resId) {
		layout = resId;
		initContentView();
		initBaseView();
	}
}
