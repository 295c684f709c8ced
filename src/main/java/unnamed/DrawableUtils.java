/*
 * Builds pressed and normal colour lists and drawables in code.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

	/**
	 * Android uses the first state set that the view's current states all satisfy. So the pressed
	 * colour applies only when the view is pressed, enabled and selected together. Otherwise the
	 * enabled set or the empty catch-all set gives the normal colour.
	 */
	public static ColorStateList createColorStateList(int pressedColor, int normalColor) {
		int[] colors = new int[] { pressedColor, normalColor, normalColor };
		int[][] states = new int[][] {
				new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected },
				new int[] { android.R.attr.state_enabled },
				new int[] {}
		};
		return new ColorStateList(states, colors);
	}

	/**
	 * The stroke argument becomes the outline colour and dashwidth its width in pixels; rectWidth
	 * and rectHeight set the oval's intrinsic size.
	 */
	public static GradientDrawable createGradientDrawable(int color, int stroke, int dashwidth,
			int rectWidth, int rectHeight) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.OVAL);
		drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		drawable.setColor(color);
		drawable.setStroke(dashwidth, stroke);
		drawable.setSize(rectWidth, rectHeight);
		return drawable;
	}

	/**
	 * Uses the same state order as createColorStateList, because the first matching entry wins and
	 * the empty set must come last as the fallback.
	 */
	public static StateListDrawable createStateListDrawable(Drawable pressed, Drawable normal) {
		final StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled,
				android.R.attr.state_selected }, pressed);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, normal);
		stateListDrawable.addState(new int[] {}, normal);
		return stateListDrawable;
	}

}
