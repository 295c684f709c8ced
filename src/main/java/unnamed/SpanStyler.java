/*
 * Styling hook; StyledTextSpan calls applyPaint before it draws its replacement text.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

public abstract interface SpanStyler {

    public abstract void applyPaint(Paint p_paint);

    public abstract void applyToView(View p_view, String p_text);
}
