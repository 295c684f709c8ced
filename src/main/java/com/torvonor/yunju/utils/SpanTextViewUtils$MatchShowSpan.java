package com.torvonor.yunju.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

/**
 * URLSpan whose click passes the stored URL (the matched text) to onMatchClicked instead of
 * opening it.
 */
public abstract class SpanTextViewUtils$MatchShowSpan extends URLSpan {
	public SpanTextViewUtils$MatchShowSpan(String url) {
	    super(url);
	}
	
	public abstract void onMatchClicked(View v, String text);
	
	@Override
	public void onClick(View widget) {
		onMatchClicked(widget, getURL());
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
	    // Keeps the default link drawing, underline and link color.
	    super.updateDrawState(ds);
	}
}
