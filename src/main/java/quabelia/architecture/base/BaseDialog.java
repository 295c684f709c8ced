/*
 * Plain helper, not itself a Dialog, that owns a Dialog built by setContentView inside the given
 * BaseActivity, together with the inflated root view. After building, it injects FindViewById
 * fields by reflection and registers itself as the requested listeners, in the same way the
 * activity bases do. Its own findViewById searches rootView, so injection only works after
 * setContentView has run. Each setContentView call builds a fresh Dialog and root view, replacing
 * the previous ones. Listener and network callbacks are empty defaults for subclasses.
 */
package quabelia.architecture.base;

import android.app.Dialog;
import android.content.Intent;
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

public class BaseDialog implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener,
		NetworkRequestListener {

	/**
	 * Null until setContentView inflates the layout; findViewById returns null while it is null.
	 */
	private View rootView;
	private Dialog dialog;
	/**
	 * Supplies the context for the dialog and inflation, and the intent returned by getIntent.
	 */
	private BaseActivity activity;

	public BaseDialog(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Returns null for a null class or one that declares no fields; otherwise the annotated
	 * declared fields, possibly none.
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
	 * Finds the subclass whose direct parent is BaseDialog, or BaseDialog itself if that is the
	 * runtime class.
	 */
	private Class<?> getSuperClassDirectBase() {
		Class<?> subClass = this.getClass();
		while (subClass != BaseDialog.class) {
			Class<?> superClass = subClass.getSuperclass();
			if (BaseDialog.class == superClass) {
				return subClass;
			}
			subClass = subClass.getSuperclass();
		}
		return subClass;
	}

	/**
	 * Scans only the class directly extending BaseDialog, so fields declared further down the
	 * hierarchy stay empty.
	 */
	private void initBaseView() {
		Class<?> baseConcreteClass = getSuperClassDirectBase();
		initFindViewById(baseConcreteClass);
	}

	/**
	 * Uses the field's value after injection, so a failed lookup can still wire an older view; a
	 * failed read leaves obj null and attaches nothing.
	 */
	private void setClickable(Field field, FindViewById findViewById) {
		Object obj = null;
		try {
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
		if (findViewById.select() && obj instanceof AdapterView) {
			((AdapterView<?>) obj).setOnItemSelectedListener(this);
		}
	}

	/**
	 * Searches the dialog's own root view rather than the activity's content.
	 */
	public View findViewById(int id) {
		if (rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}

	public BaseActivity getBaseActivity() {
		return activity;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public Intent getIntent() {
		// With no activity, a new empty Intent is returned instead of null.
		return activity != null ? activity.getIntent() : new Intent();
	}

	public View getRootView() {
		return rootView;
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
		// cls must be this dialog's class or a superclass, since fields are set on this; otherwise
		// errors are logged and nothing is wired.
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
				field.setAccessible(true);
				FindViewById findViewById = (FindViewById) annotation;
				try {
					// Only views under layout are found; missing ids leave fields unchanged.
					View view = layout.findViewById(findViewById.id());
					if (view != null) {
						field.set(this, view);
					}
				} catch (Exception e) {
					LogUtils.defaultLog(e);
				}
				// Listeners are attached using whatever the field holds, found or not.
				setClickable(field, findViewById);
			}
		}
	}

	/**
	 * 注入当前dialog上的view
	 * 
	 * @param cls
	 *            声明了注解字段的类
	 */
	public void initFindViewById(Class<?> cls) {
		ArrayList<Field> fieldList = getFieldFindViewByIdByClass(cls);
		// Null and empty lists both return early.
		if (fieldList == null || fieldList.size() == 0) {
			return;
		}
		for (Field field : fieldList) {
			Annotation annotation = field.getAnnotation(FindViewById.class);
			if (annotation != null) {
				field.setAccessible(true);
				FindViewById findViewById = (FindViewById) annotation;
				try {
					// Delegates to this class's findViewById, which searches rootView and returns
					// null before setContentView.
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

	public boolean isShowing() {
		// Reports false until a dialog has been built.
		return dialog != null ? dialog.isShowing() : false;
	}

	@Override
	public void onClick(View v) {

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

	public void setContentView(int layoutResID, int themeResId, ViewGroup.LayoutParams params) {
		// Each call creates a new Dialog with the given theme, replacing any earlier one and its
		// root view.
		dialog = new Dialog(activity, themeResId);
		// Inflated without a parent, so params passed to the dialog decide the root view's layout.
		rootView = View.inflate(activity, layoutResID, null);
		dialog.setContentView(rootView, params);
		// Must follow inflation so findViewById can search the new root view.
		initBaseView();
	}

	public void setContentView(int layoutResID, int themeResId, Class<?> dialogCls, ViewGroup.LayoutParams params) {
		dialog = new Dialog(activity, themeResId);
		rootView = View.inflate(activity, layoutResID, null);
		dialog.setContentView(rootView, params);
		// Injects fields declared on dialogCls instead of the direct subclass, for fields declared
		// on a class that getSuperClassDirectBase would not pick.
		initFindViewById(dialogCls);
	}

}
