/*
 * Reflection helpers built on ReflectionUtils: filling null public fields across an object graph,
 * turning a map-like object into a typed object, and converting a list of objects into maps keyed
 * by field name.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.ReflectionUtils;

public class ReflectionHelper extends ReflectionUtils {

	/**
	 * Only public instance fields are visited. Null fields get a no-arg instance of their declared type,
	 * and nested objects and list elements are filled recursively.
	 */
	public final static <T> T initNullFields(T t) {
		Field[] fs;
		fs = t.getClass().getFields();
		if (null != fs) {
			for (Field f : fs) {
				if (Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				try {
					f.setAccessible(true);
					Object fd = f.get(t);
					boolean isNull = false;
					if (null == fd) {
						// A null String field gets an empty String. Integer or Boolean fields,
						// which lack a no-arg constructor, and interface types such as List throw
						// here instead; the error is logged and the field stays null.
						fd = f.getType().newInstance();
						isNull = true;
					}
					// Primitive fields come back boxed and never null, so they are left unchanged.
					if (fd instanceof String || fd instanceof Number || fd instanceof Boolean) {
						if (isNull) {
							f.set(t, fd);
						}
					} else if (fd instanceof List) {
						if (isNull) {
							f.set(t, fd);
						} else {
							List list = (List) fd;
							for (Object object : list) {
								initNullFields(object);
							}
						}
					} else {
						if (isNull) {
							f.set(t, initNullFields(fd));
						} else {
							initNullFields(fd);
						}
					}
				} catch (Exception e) {
					// An error on one field is logged, and the loop goes on to the next field.
					LogUtils.defaultLog(e);
				}
			}
		}
		return t;
	}

	public final static <T> T mapToObject(Object map, Class<T> c) {
		return getObjectOfMap(c, getSerializeFromObject(map));
	}

	/**
	 * 反射-List 转 List<HashMap<String,Object>>
	 *
	 * @param list
	 * @param <T>
	 * @return
	 */
	public static <T> List<HashMap<String, Object>> listToMaps(List<T> list) {
		List<HashMap<String, Object>> result = new ArrayList<>();
		// A null or empty list gives an empty result.
		if (null != list && list.size() != 0) {
			// Fields come from the first element's class through getDeclaredFields, so inherited
			// fields are left out and static ones are included.
			Class listClz = list.get(0).getClass();
			HashMap<String, Field> fields = new HashMap<>();
			Field[] clzFields = listClz.getDeclaredFields();
			for (int i = 0; i < clzFields.length; i++) {
				clzFields[i].setAccessible(true);
				fields.put(clzFields[i].getName(), clzFields[i]);
			}
			for (int i = 0; i < list.size(); i++) {
				HashMap<String, Object> map = new HashMap<>();
				for (Map.Entry<String, Field> entry : fields.entrySet()) {
					try {
						// For an element of another class get throws, so that key is logged and
						// left out of its map.
						map.put(entry.getKey(), entry.getValue().get(list.get(i)));
					} catch (Exception e) {
						LogUtils.defaultLog(e);
					}
				}
				result.add(map);
			}
		}
		return result;
	}

}
