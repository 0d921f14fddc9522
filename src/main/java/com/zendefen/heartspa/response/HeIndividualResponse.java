/*
 * Parses a user's personal profile into a HeIndividualData, reading data.code and msg first and
 * the profile fields only when code is 0. Before parsing it points the static Account.preferences
 * at the app's private "Account" shared preferences. Text fields pass through getNames, so a JSON
 * null becomes "", while gender and marryed become display labels through getGender and
 * getMarryed. Only lat and lng may be absent; any other missing key throws JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.HeartSpaApplication;
import com.zendefen.heartspa.data.HeIndividualData;
import com.zendefen.heartspa.model.Account;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HeIndividualResponse extends HttpResponse {
	public HeIndividualData data = new HeIndividualData();
	public List<String> list = new ArrayList<String>();
	public int code;
	public String msg;
	public float price;

	@Override
	protected void jsonToObject() throws JSONException {
		// This assignment runs on every parse, even when the response code turns out not to be 0.
		Account.preferences = HeartSpaApplication.getInstance()
				.getSharedPreferences("Account", HeartSpaApplication.MODE_PRIVATE);
		JSONObject jsonObject = this.getJSONObject().getJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		if (code == 0) {
			JSONObject jsonObject2 = jsonObject
					.getJSONObject("userPersonalInfo");
			data.account_balance = getNames(jsonObject2
					.getString("account_balance"));
			data.area = getNames(jsonObject2.getString("area"));
			data.attentionTopic = getNames(jsonObject2
					.getString("attentionTopic"));
			data.birthday = getNames(jsonObject2.getString("birthday"));
			data.conversationTime = getNames(jsonObject2
					.getString("conversationTime"));
			data.createTime = getNames(jsonObject2.getString("createTime"));
			// gender skips getNames, so a JSON null reaches getGender as "null" and gets the male
			// label.
			data.gender = getGender(jsonObject2.getString("gender"));
			data.gold = getNames(jsonObject2.getString("gold"));
			data.headerImg = getNames(jsonObject2.getString("headerImg"));
			data.id = getNames(jsonObject2.getString("id"));
			data.job = getNames(jsonObject2.getString("job"));
			if(jsonObject2.has("lat"))
			data.lat = getNames(jsonObject2.getString("lat"));
			if(jsonObject2.has("lng"))
			data.lng = getNames(jsonObject2.getString("lng"));
			// A JSON null or an unknown code here leaves data.marryed null rather than "".
			data.marryed = getMarryed(jsonObject2.getString("marryed"));
			data.mobile = getNames(jsonObject2.getString("mobile"));
			data.nation = getNames(jsonObject2.getString("nation"));
			data.nickname = getNames(jsonObject2.getString("nickname"));
			data.occupation = getNames(jsonObject2.getString("occupation"));
			data.photoWall = getNames(jsonObject2.getString("photoWall"));
			data.realName = getNames(jsonObject2.getString("realName"));
			data.score = getNames(jsonObject2.getString("score"));
			data.signature = getNames(jsonObject2.getString("signature"));
			data.tag = getNames(jsonObject2.getString("tag"));
			data.username = getNames(jsonObject2.getString("username"));
			data.userState = getNames(jsonObject2.getString("userState"));
			data.userType = getNames(jsonObject2.getString("userType"));
			data.voiceNote = getNames(jsonObject2.getString("voiceNote"));
			// listener_price and listener_id are read from the data object itself, not from
			// userPersonalInfo, and stored on data; the price is narrowed from double to float.
			data.price = (float) jsonObject.getDouble("listener_price");
			data.listener_id=jsonObject.getString("listener_id");
		}
	}

	public String getrealName(String value) {
		if (value.equals("null")) {
			value = "";
		}
		return value;
	}
	
	public String getoccupation(String value) {
		if (value.equals("null")) {
			value = "";
		}
		return value;
	}
	
	public String getmobile(String value) {
		if (value.equals("null") || value.equals("")) {
			value = "0";
		}
		return value;
	}
	
	public String getnation(String value) {
		if (value.equals("null")) {
			value = "";
		}
		return value;
	}

	public String getBirthday(String value){
		if(value.equals("null")){
			value="";
		}
		return value;
	}
	
	public String setName(String value){
		if(value.equals("null")||value.equals("")){
			value="设置昵称";
		}
		return value;
	}
	
	/**
	 * Returns "" for the literal text "null" and other values unchanged; a null argument would
	 * throw.
	 */
	public String getNames(String value) {
		if (value.equals("null")) {
			value = "";
		}
		return value;
	}

	/**
	 * Maps the codes "0" to "4" to the labels for single, married, private, in a relationship and
	 * other; any other value, including "" or "null", returns null.
	 */
	public String getMarryed(String value) {
		String genders = null;
		if (value.equals("0")) {
			genders = "单身";
		} else if (value.equals("1")) {
			genders = "已婚";
		} else if (value.equals("2")) {
			genders = "保密";
		} else if (value.equals("3")) {
			genders = "恋爱中";
		} else if (value.equals("4")) {
			genders = "其他";
		}
		return genders;
	}

	/**
	 * Returns the female label only for "0"; every other value, including "null" or "", gets the
	 * male label.
	 */
	public String getGender(String value) {
		String genders = null;
		if (value.equals("0")) {
			genders = "女";
		} else {
			genders = "男";
		}
		return genders;
	}

}
