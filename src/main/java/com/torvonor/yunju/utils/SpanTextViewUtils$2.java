package com.torvonor.yunju.utils;

import android.view.View;

import unnamed.SpanStyler;

/**
 * Click span that sends the matched text to listeners[index]; a null entry turns the click into a
 * no-op.
 */
final class SpanTextViewUtils$2 extends SpanTextViewUtils$MatchShowSpan {
	final SpanStyler[] listeners;
	final int index;
	
	SpanTextViewUtils$2(String url, SpanStyler listeners[], int index) {
	    super(url);
	    this.listeners = listeners;
	    this.index = index;
	}
	
	@Override
	public void onMatchClicked(View v, String text) {
	    if (listeners[index] != null) {
			listeners[index].applyToView(v, text);
		}
	}
}
