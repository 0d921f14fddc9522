/*
 * Behaves exactly as WebView; both constructors only pass their arguments on.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 文章内容的 WebView
 */
public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
