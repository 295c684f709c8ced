/*
 * Replacement span that draws its own stored text in place of the characters it covers. The text
 * is styled by a SpanStyler, or by a fixed color with underline and fake bold when no styler is
 * given.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

/**
 * <p>
 * 非真实Span(不可点击)
 * </p>
 */
public class StyledTextSpan extends ReplacementSpan {

    private String      text;
    private SpanStyler styler;

    public StyledTextSpan(String p_text,SpanStyler p_span) {
        super();
        // Null or empty text becomes the empty string, so drawing and measuring never see null.
        text = TextUtils.isEmpty(p_text) ? "" : p_text;
        styler = p_span;
    }

    @Override
    public void draw(Canvas p_canvas, CharSequence p_text,
                     int p_start, int p_end, float p_x, int p_top, int p_y,
                     int p_bottom, Paint p_paint) {
        // 去掉系统设置的背景色
        if (p_paint instanceof TextPaint) {
            ((TextPaint) p_paint).bgColor = Color.TRANSPARENT;
        }

        // 未指定样式时使用默认颜色, 带下划线、加粗
        if (styler != null) {
            styler.applyPaint(p_paint);
        } else {
            p_paint.setColor(-2863805);
            p_paint.setUnderlineText(true);
            p_paint.setFakeBoldText(true);
        }

        // Draws the stored text at the span's x and baseline y; the covered characters in p_text
        // are ignored.
        p_canvas.drawText(text, p_x, p_y, p_paint);
    }

    @Override
    public int getSize(Paint p_paint, CharSequence p_text,
                       int p_start, int p_end, Paint.FontMetricsInt p_fontMetricsInt) {

        // The reserved width is the stored text's width in the given paint, and the font metrics
        // are left unchanged.
        return (int) p_paint.measureText(text);
    }
}
