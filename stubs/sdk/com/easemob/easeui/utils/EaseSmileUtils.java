/*
 * Stand-in for EaseUI's smiley helper: there are no smiley pictures, so the text (with its spans)
 * comes back as it is.
 */
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

	public static Spannable getSmiledText(Context context, CharSequence text) {
		return new SpannableString(text);
	}
}
