package quabelia.architecture.utils;

import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;

/**
 * 反射工具类
 */
public class ReflectionUtils {

	/**
	 * 返回一个具有FindViewById注解的Field数组
	 * 
	 * @param objs
	 * @return
	 */
	public static ArrayList<Field> getFieldFindViewByIdByClass(Object objs) {
		if (objs == null) {
			return null;
		}
		// getDeclaredFields covers only this class, so annotated fields in superclasses are never
		// found.
		Field[] fields = objs.getClass().getDeclaredFields();
		if (fields == null || fields.length == 0) {
			return null;
		}
		ArrayList<Field> findByFieldIds = new ArrayList<Field>();
		for (Field field : fields) {
			FindViewById findView = field
					.getAnnotation(FindViewById.class);
			if (findView != null) {
				findByFieldIds.add(field);
			}
		}
		return findByFieldIds;
	}

	/**
	 * 从一个Map中提取数据生成对象
	 * 
	 * @param clazzs
	 * @param serializeHashMap
	 * @return
	 */
	public static <T> T getObjectOfMap(Class<T> clazzs,
			Map<String, Object> serializeHashMap) {
		T obj = null;
		try {
			// The class needs an accessible no-argument constructor. On any failure, the partly
			// filled object or null is returned.
			obj = clazzs.newInstance();
			// Inherited fields too, as getSerializeFromObject writes inherited public fields.
			ArrayList<Field> fields = new ArrayList<Field>();
			for (Class<?> c = clazzs; c != null && c != Object.class; c = c.getSuperclass()) {
				fields.addAll(Arrays.asList(c.getDeclaredFields()));
			}
			if (fields != null) {
				for (Field field : fields) {
					field.setAccessible(true);
					String name = field.getName();
					Object res = serializeHashMap.get(name);
					// A constant such as serialVersionUID is the class's own, not a value to copy.
					if (res != null && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
						// A nested HashMap is rebuilt into the class named under the mark-prefixed
						// key written by getSerializeFromObject. Without that key it is kept as a
						// plain map.
						if (res instanceof HashMap && serializeHashMap.get(mark + name) != null) {
							String value = (String) serializeHashMap.get(mark
									+ name);
							res = getObjectOfMap(Class.forName(value),
									(Map<String, Object>) res);
						}
						field.set(obj, res);
					}
				}
			}
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}
		return obj;
	}

	/**
	 * This prefix keeps type-name keys apart from field names; a field whose own name starts with
	 * it would collide.
	 */
	public static String mark = "quabelia_";

	/**
	 * 从对象中提取内容生成一个可序列化的hashMap
	 * 
	 * @param objs
	 * @return
	 */
	public final static <T> HashMap<String, Object> getSerializeFromObject(
			Object objs) {
		HashMap<String, Object> resultMap;
		if (objs == null) {
			resultMap = new HashMap<String, Object>();
		} else {
			// getFields returns public fields only, including inherited ones; getObjectOfMap reads
			// them back from the class and its superclasses.
			Field[] fields = objs.getClass().getFields();
			resultMap = new HashMap<String, Object>(fields.length);
			if (fields != null) {
				for (Field field : fields) {
					// Static fields are the class's own, as in getObjectOfMap; one of the object's
					// own type would be flattened without end.
					if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
						continue;
					}
					field.setAccessible(true);
					String name = field.getName();
					Object val = null;
					try {
						val = field.get(objs);
						// Non-serializable values are flattened into a nested map and their class
						// name is recorded, so getObjectOfMap can rebuild them.
						if (val != null && !(val instanceof Serializable)) {
							resultMap.put(mark + name, val.getClass()
									.getName());
							val = getSerializeFromObject(val);
						}
					} catch (Exception e) {
						LogUtils.defaultLog(e);
					}
					// The value is stored even when it is null or reading failed, so the key is
					// always present.
					resultMap.put(name, val);
				}
			}
		}
		return resultMap;
	}

	public static void initFindViewById(ViewGroup viewPoolParent, Object task) {
		if (viewPoolParent == null || task == null) {
			return;
		}
		ArrayList<Field> fields = getFieldFindViewByIdByClass(task);
		if (fields != null) {
			FindViewById findViews = null;
			for (Field field : fields) {
				findViews = field
						.getAnnotation(FindViewById.class);
				if (findViews != null) {
					field.setAccessible(true);
					try {
						View view = viewPoolParent.findViewById(findViews.id());
						// A missing view leaves the field unchanged, so it keeps any earlier
						// value.
						if (view != null) {
							field.set(task, view);
						}
					} catch (Exception e) {
						LogUtils.defaultLog(e);
					}
				}
			}
		}
	}
}
