/*
 * Stand-in for the WeChat pay glue's shared state: the screen that started the payment and
 * whether a payment finished.
 */
package com.weixin.paydemo.wxapi;

public class Constants {

	public static String where;
	public static boolean wx_pay_done = false;
}
