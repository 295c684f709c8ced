/*
 * Reads app resources through the shared Common.application context and turns failures into
 * fallback values. Getters by ID return 0, an empty string, 0f, null or an empty ColorStateList on
 * error. Lookups by name lowercase the name, build a "package:type/name" identifier and return 0
 * when nothing matches.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import quabelia.architecture.common.Common;
import quabelia.architecture.utils.LogUtils;

public class ResourceUtils {
    /**
     * 获取资源Color类型
     */
    public static final int getColor2(int id) {
        int color;
        try {
            color = Common.application.getResources().getColor(id);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
            // As an ARGB color, 0 is fully transparent.
            color = 0;
        }
        return color;
    }

    /**
     * 根据名称获取资源String类型
     */
    public static final String getStringByName(String str) {
        String s;
        try {
            // An unknown name gives ID 0, and getString2 then logs and returns an empty string; a
            // null name throws here and also gives an empty string.
            s = getString2(Common.application.getResources().getIdentifier(Common.application.getPackageName() + ":string/" +
                    str.toLowerCase(), null, null));
        } catch (Exception e) {
            LogUtils.defaultLog(e);
            s = "";
        }
        return s;
    }


    /**
     * 获取资源drawable ID for s String
     */
    public static final int getDrawableId(String name) {
        if (TextUtils.isEmpty(name))
            return 0;
        // For example, "Icon_Home" is looked up as drawable/icon_home in the app's own package.
        int id = Common.application.getResources().getIdentifier(Common.application.getPackageName() + ":drawable/" +
                name.toLowerCase(), null, null);
        // getIdentifier returns 0 when nothing matches.
        return id > 0 ? id : 0;
    }

    /**
     * 获取资源String类型
     */
    public static final String getString2(int id) {
        String name;
        try {
            name = Common.application.getResources().getString(id);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
            name = "";
        }
        return name;
    }

    /**
     * 获取资源float类型
     */
    public static final float getDimension2(int id) {
        float dimen;
        try {
            dimen = Common.application.getResources().getDimension(id);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
            dimen = 0.0f;
        }
        return dimen;
    }

    /**
     * 获取资源string id for s String
     */
    public static final int getStringId(String name) {
        if (TextUtils.isEmpty(name))
            return 0;
        int id = Common.application.getResources().getIdentifier(Common.application.getPackageName() + ":string/" +
                name.toLowerCase(), null, null);
        return id > 0 ? id : 0;
    }

    /**
     * 获取资源id id for s String
     */
    public static final int getIdId(String name) {
        if (TextUtils.isEmpty(name))
            return 0;
        int id = Common.application.getResources().getIdentifier(Common.application.getPackageName() + ":id/" +
                name.toLowerCase(), null, null);
        return id > 0 ? id : 0;
    }

    /**
     * 获取资源Drawable类型
     */
    public static final Drawable getDrawable2(int id) {
        Drawable dw;
        try {
            dw = Common.application.getResources().getDrawable(id);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
            dw = null;
        }
        return dw;
    }

    /**
     * 获取资源ColorStateList类型
     */
    public static final ColorStateList getColorStateList2(int id) {
        ColorStateList colorStateList;
        try {
            colorStateList = Common.application.getResources().getColorStateList(id);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
            // With empty state and color arrays, callers still get a non-null list.
            colorStateList = new ColorStateList(new int[][]{}, new int[]{});
        }
        return colorStateList;
    }

    /**
     * 获取资源Bitmap类型
     */
    public static final Bitmap getBitmap(int id) {
        Bitmap bitmap;
        try {
            // decodeResource also returns null without throwing when the data cannot be decoded.
            bitmap = BitmapFactory.decodeResource(Common.application.getResources(), id);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
            bitmap = null;
        }
        return bitmap;
    }
}
