/*
 * Static helpers for phone-related actions: mobile number check, hiding the keyboard, text
 * filtering, opening QQ chat, the dialer or a browser, and a WeChat availability check.
 */
package com.zendefen.heartspa.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zendefen.heartspa.util.ToastUtil;

/**
 * 手机相关的小工具：号码校验、键盘、QQ、拨号、网页
 */
public class Phone {

	/** 中国大陆手机号：1 开头共 11 位 */
	public static boolean isMobileNO(String mobiles) {
		// Matches 1, a digit from 3 to 9, then nine more digits, so 13800000000 passes and
		// 12000000000 fails.
		return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
	}

	/** 收起软键盘 */
	public static void closeBoard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	/** 只保留字母、数字和汉字 */
	public static String stringFilter(String str) {
		// str must not be null; every character except ASCII letters, digits and CJK ideographs
		// from U+4E00 to U+9FA5 is removed, spaces included.
		return str.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "").trim();
	}

	/** 打开 QQ 会话 */
	public static void QQim(Context context, String qq) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
		} catch (ActivityNotFoundException e) {
			ToastUtil.showShortToast(context, "请先安装QQ");
		}
	}

	/** 打开拨号界面 */
	public static void init(Context context, String phone) {
		// Unlike QQim, init and Ie do not catch ActivityNotFoundException, so on a device with no
		// matching app the exception reaches the caller.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	/** 用浏览器打开网址 */
	public static void Ie(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** 微信已安装并支持开放接口 */
	public static boolean isWXAppInstalledAndSupported(Context context, IWXAPI api) {
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}
}
