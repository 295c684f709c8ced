/*
 * Turns regex matches in a string into clickable, styled spans on a TextView. findMatches collects
 * the start, end and text of each match. setMatchSpans runs it once per pattern and, for the
 * pattern at index i, attaches a StyledTextSpan built from listeners[i] plus a ClickMatchSpan that
 * stores the matched text as its URL. A click on a span hands that text back to listeners[i]
 * through applyToView. The patterns and listeners arrays are paired by index.
 */
package com.torvonor.yunju.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quabelia.architecture.utils.LogUtils;

import unnamed.MatchItem;
import unnamed.SpanStyler;
import unnamed.StyledTextSpan;

public class SpanTextViewUtils {
	
	/**
	 * End indices are exclusive: matching "\\d+" in "a12b3" gives (1, 3, "12") and (4, 5, "3"). A
	 * pattern that never matches gives an empty list.
	 */
	public static final List<MatchItem> findMatches(String src, String pattern) {
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(src);
		List<MatchItem> list = new ArrayList<MatchItem>();
		MatchItem bo = null;
		while (m.find()) {
			String searchTerm = m.group();
			int index = m.start();
			bo = new MatchItem(index, index + searchTerm.length(), searchTerm);
			list.add(bo);
		}
		return list;
	}
	
	/**
	 * Any exception is logged and leaves the TextView as it was, because setText runs only after
	 * every span is attached. Examples are an invalid pattern, or a pattern that matches but has
	 * no entry in listeners.
	 */
	public static final void setMatchSpans(String text, String[] patterns, TextView textView, final SpanStyler[] listeners) {
		try {
			SpannableString ss = new SpannableString(text);  
			
			for (int i = 0, length = patterns.length; i < length; i++) {
				List<MatchItem> matches = findMatches(text, patterns[i]);
				for (int j = 0, len = matches.size(); j < len; j++) {
					ClickMatchSpan ms = new ClickMatchSpan(matches.get(j).text, listeners, i);
					// Spans from later patterns are layered over earlier ones on overlapping text
					// rather than replacing them; both spans of one match share the same range.
					ss.setSpan(new StyledTextSpan(matches.get(j).text, listeners[i]), matches.get(j).start, matches.get(j).end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					ss.setSpan(ms, matches.get(j).start, matches.get(j).end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			// 将文字显示出来
			textView.setText(ss);
			// 使文字可以响应点击事件
			textView.setClickable(true);
			// 使文字的点击事件生效
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			// A transparent highlight stops LinkMovementMethod from tinting the pressed span.
			textView.setHighlightColor(Color.TRANSPARENT);
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}
	}

	public static abstract class MatchShowSpan extends URLSpan {
		/**
		 * Reuses URLSpan's URL slot to carry the matched text, so onClick passes that text to
		 * onMatchClicked instead of opening it as a link.
		 */
		public MatchShowSpan(String url) {
		    super(url);
		}

		public abstract void onMatchClicked(View v, String text);

		@Override
		public void onClick(View widget) {
			onMatchClicked(widget, getURL());
		}

		@Override
		public void updateDrawState(TextPaint ds) {
		    super.updateDrawState(ds);
		}
	}

	static final class ClickMatchSpan extends SpanTextViewUtils.MatchShowSpan {
		final SpanStyler[] listeners;
		final int index;

		ClickMatchSpan(String url, SpanStyler listeners[], int index) {
		    super(url);
		    this.listeners = listeners;
		    this.index = index;
		}

		@Override
		public void onMatchClicked(View v, String text) {
		    // A null entry in listeners makes clicks on that pattern's matches do nothing.
		    if (listeners[index] != null) {
				listeners[index].applyToView(v, text);
			}
		}
	}

	static final class UnusedClickMatchSpan extends SpanTextViewUtils.MatchShowSpan {
		SpanStyler[] listeners;
		int index;

		protected UnusedClickMatchSpan() {
			// The URL is null, so a click hands null text to onMatchClicked; listeners must be
			// assigned before any click reaches this span.
			super(null);
		}

		@Override
		public void onMatchClicked(View v, String text) {
			if (listeners[index] != null) {
				listeners[index].applyToView(v, text);
			}
		}
	}
}
