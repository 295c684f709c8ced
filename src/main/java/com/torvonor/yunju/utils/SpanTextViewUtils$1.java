package com.torvonor.yunju.utils;

import android.view.View;

import unnamed.SpanStyler;

/**
 * Unused variant whose fields are not set by its constructor; calling onMatchClicked would fail on
 * a null listeners array.
 */
final class SpanTextViewUtils$1 extends SpanTextViewUtils$MatchShowSpan {
	SpanStyler[] listeners;
	int index;
	
	protected SpanTextViewUtils$1() {
		super(null);
	}
	
	@Override
	public void onMatchClicked(View v, String text) {
		if (listeners[index] != null) {
			listeners[index].applyToView(v, text);
		}
	}
}
