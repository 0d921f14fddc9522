/*
 * Keeps the last server status code in a static field, starting at 200, and logs each one that is
 * set.
 */
package com.zendefen.heartspa.model;

import com.zendefen.heartspa.util.LogUtils;

/**
 * 记录服务器返回的非 200 状态码
 */
public class GetServiceCode {

	public static int code = 200;

	public static void setServiceCode(int serviceCode) {
		code = serviceCode;
		LogUtils.e("服务器状态码：" + serviceCode);
	}
}
