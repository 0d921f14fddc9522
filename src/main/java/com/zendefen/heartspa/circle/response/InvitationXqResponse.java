/*
 * Parses another user's profile reply into a HeIndividualData for display. jsonToObject reads code
 * from the "data" object and maps "userPersonalInfo" only for code 0, passing each field through
 * getNames or getGender. data stays null when the code is not 0.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.HeIndividualData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取对方用户信息详情
 * 
 */
public class InvitationXqResponse extends HttpResponse {

	public HeIndividualData data;
	public int code; // 请求状态信息 0请求成功

	@Override
	protected void jsonToObject() throws JSONException {

		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		if (code == 0) {
			// Every key read below is required. One missing key throws JSONException and leaves
			// data partly filled.
			JSONObject userInfo = object.getJSONObject("userPersonalInfo");
			data = new HeIndividualData();
			// Fields are turned into display text here. gender becomes a Chinese label (the adapter labels marryed),
			// and the others have "null" blanked.
			data.birthday = getNames(userInfo.getString("birthday")); // 生日
			data.gender = getGender(userInfo.getString("gender")); // 性别
			data.headerImg = getNames(userInfo.getString("headerImg")); // 头像
			data.id = getNames(userInfo.getString("id")); // id
			data.job = getNames(userInfo.getString("job")); // 职业
			data.marryed = getNames(userInfo.getString("marryed")); // 婚姻状况
			data.mobile = getNames(userInfo.getString("mobile")); // 电话号码
			data.nation = getNames(userInfo.getString("nation")); // 民族
			data.nickname = getNames(userInfo.getString("nickname")); // 昵称
		}

	}

	/**
	 * Blanks only the exact text "null", so "null" gives "" and anything else is returned
	 * unchanged.
	 */
	public String getNames(String nickname) {

		if (nickname.equals("null")) {
			return "";
		} else
			return nickname;

	}

	public String getMarryed(String marryed) {
		String marryedText = null;
		if (marryed.equals("0")) {
			marryedText = "单身";
		} else if (marryed.equals("1")) {
			marryedText = "已婚";
		} else if (marryed.equals("2")) {
			marryedText = "保密";
		} else if (marryed.equals("3")) {
			marryedText = "恋爱中";
		} else if (marryed.equals("4")) {
			marryedText = "其他";
		} 
		return marryedText;
	}

	/**
	 * Only "0" maps to 女. Every other value maps to 男, including "1", "null" or an empty string.
	 */
	public String getGender(String gender) {
		String genders;
		if (gender.equals("0")) {
			genders = "女";
		} else {
			genders = "男";
		}

		return genders;
	}
}
