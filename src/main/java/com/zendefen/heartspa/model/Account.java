/*
 * Stores account fields (name, pwd, auth_id, id, flags, IM password, head image path, price) in
 * the private SharedPreferences file Account through static getters and setters. The static
 * preferences is assigned only by the constructor, so an Account must be created once with a
 * Context before any static method is called; until then every method meets a null field.
 */
package com.zendefen.heartspa.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 账号信息，保存在 SharedPreferences "Account" 中
 */
public class Account {

	public static SharedPreferences preferences;

	public Account(Context context) {
		preferences = context.getSharedPreferences("Account", Context.MODE_PRIVATE);
	}

	private static void put(String key, String value) {
		// commit writes synchronously and returns only after the value is stored.
		preferences.edit().putString(key, value).commit();
	}

	private static void put(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public static String getUserName() {
		return preferences.getString("name", "");
	}

	public static void setName(String name) {
		put("name", name);
	}

	public static String getUserPwd() {
		return preferences.getString("pwd", "");
	}

	public static void setPwd(String pwd) {
		put("pwd", pwd);
	}

	public static String getAuth_id() {
		return preferences.getString("auth_id", "");
	}

	public static void setAuth_id(String auth_id) {
		put("auth_id", auth_id);
	}

	public static String getId() {
		return preferences.getString("id", "");
	}

	public static void setId(String id) {
		put("id", id);
	}

	/** 是否第一次打开 */
	public static boolean getFirst() {
		// Defaults to true, so a fresh install counts as a first open.
		return preferences.getBoolean("first", true);
	}

	public static void setFirst(boolean first) {
		put("first", first);
	}

	/** 资料是否完善 */
	public static void setData(boolean data) {
		put("data", data);
	}

	/** 是否已注册 */
	public static void setRegistered(boolean registered) {
		put("registered", registered);
	}

	public static void setImPwd(String imPwd) {
		put("im_pwd", imPwd);
	}

	public static void setHanderImgPath(String path) {
		put("hander_img_path", path);
	}

	/** 倾听价格 */
	public static void setpric(float price) {
		preferences.edit().putFloat("price", price).commit();
	}

	/** 清除账号信息；是否第一次打开的标记保留 */
	public static void Clear() {
		// getFirst is read before the commit, and the editor applies clear before the put, so the
		// first flag survives while every other key is removed.
		preferences.edit().clear().putBoolean("first", getFirst()).commit();
	}
}
