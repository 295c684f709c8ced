/*
 * Converts between JSON and objects with Gson and builds key=value strings from objects. fromJson2
 * is the shared parser, and whenever parsing gives null it tries a no-arg instance instead.
 * fromJsonResponse first parses into GeneralBaseRespBean to check whether data is a scalar, then
 * chooses how to build the typed response.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.ResponseBaseRespBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.StringUtils;

/**
 * <p>
 * JSON转换工具类
 * </p>
 */
public class GsonUtils {

    /**
     * 解析失败时返回新建实例
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson2(String json, Class<T> clazz) {

        T result = null;
        try {
            result = new Gson().fromJson(json, clazz);

            // Parsed objects that implement Initializable have init() run before they are
            // returned.
            if (result instanceof Initializable) {

                ((Initializable) result).init();
            }

        } catch (Exception e) {

            LogUtils.defaultLog(e);
        }

        // A null result comes from a parse error or from input that Gson reads as null, such as
        // empty text; the class's no-arg constructor then supplies a blank object.
        if (result == null) {

            try {

                result = clazz.newInstance();

            } catch (Exception e) {

                LogUtils.defaultLog(e);
            }
        }

        result = ReflectionHelper.initNullFields(result);

        return result;
    }

    public static String toJson2(Object src) {

        return new Gson().toJson(src);
    }

    /**
     * 将键值对以 key=value 形式用分隔符拼接, Map类型的值拼接为 key[subKey]=value
     */
    public static String joinParams(HashMap<String, Object> serializeFromObject, String seperator) {

        String result = "";
        // A null or empty map gives an empty string.
        if (serializeFromObject != null && serializeFromObject.size() != 0) {

            StringBuilder sb = new StringBuilder();
            Set<Map.Entry<String, Object>> entrySet = serializeFromObject.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {

                String entryKey = entry.getKey();
                Object entryValue = entry.getValue();

                // Only one level of nesting is expanded, so {b={x=2}} becomes b[x]=2.
                if (entryValue instanceof Map) {

                    @SuppressWarnings("unchecked")
                    Set<java.util.Map.Entry<String, Object>> entrySet2 = ((Map<String, Object>) entryValue).entrySet();
                    for (java.util.Map.Entry<String, Object> entry2 : entrySet2) {

                        String entrySubKey = StringUtils.getString(entry2.getKey());
                        String entrySubValue = StringUtils.getString(entry2.getValue());

                        // Entries with an empty value are skipped, at either level.
                        if (StringUtils.isEmpty(entrySubValue)) {

                            continue;

                        } else {

                            sb.append(entryKey + "[" + entrySubKey + "]=" + entrySubValue + seperator);
                        }
                    }

                } else {

                    String entryValue2 = StringUtils.getString(entryValue);
                    if (StringUtils.isEmpty(entryValue2)) {

                        continue;

                    } else {

                        sb.append(entry.getKey() + "=" + entryValue2 + seperator);
                    }
                }
            }

            int length = sb.length();
            if (length > 0) {

                // Deletes one character, which is the trailing separator when that separator is
                // one character long: a=1&b=2& becomes a=1&b=2. Entry order follows HashMap
                // iteration.
                sb = sb.deleteCharAt(length - 1);
            }

            result = sb.toString();
        }

        return result;
    }

    /**
     * 如果data是String、Number或Boolean, 则单独填充到对应字段
     */
    public static <T extends ResponseBaseRespBean> T fromJsonResponse(String json, Class<T> clazz) {

        T result = null;
        GeneralBaseRespBean grb = fromJson2(json, GeneralBaseRespBean.class);

        // For scalar data, a fresh instance gets errMessage plus the value in its string, number
        // or bool field; if construction fails, the method returns null.
        if (grb.data instanceof String || grb.data instanceof Number || grb.data instanceof Boolean) {

            try {
                result = clazz.newInstance();
                result.errMessage = grb.errMessage;
                if (grb.data instanceof String) {

                    result.string = (String) grb.data;

                } else if (grb.data instanceof Number) {

                    result.number = (Number) grb.data;

                } else if (grb.data instanceof Boolean) {

                    result.bool = (Boolean) grb.data;
                }

            } catch (Exception e) {

                LogUtils.defaultLog(e);
            }

        } else {

            // Any other data, including objects, arrays and null, is parsed straight into the
            // target class.
            result = fromJson2(json, clazz);
        }

        return result;
    }

    public static String toJsonNoEscape(Object p_object) {
        GsonBuilder y_gsonBuilder = new GsonBuilder();
        // Without this setting, Gson writes characters such as <, >, & and = as unicode escapes.
        y_gsonBuilder.disableHtmlEscaping();
        return y_gsonBuilder.create().toJson(p_object);
    }

    public static String toUrlParams(Object p_object) {

        // Same as toQueryString, with & as the separator.
        return joinParams(ReflectionHelper.getSerializeFromObject(p_object), "&");
    }

    public static String toQueryString(Object p_object, String seperator) {

        return joinParams(ReflectionHelper.getSerializeFromObject(p_object), seperator);
    }

}
