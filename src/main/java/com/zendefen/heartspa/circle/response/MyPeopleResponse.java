/*
 * Parses the current account's profile into a HeIndividualData for either an ordinary user or a
 * consultant. data is created in the constructor, so it is never null. jsonToObject fills it only
 * when code is 0.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.HeIndividualData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的个人 界面
 * 
 * 
 */
public class MyPeopleResponse extends HttpResponse {

	public HeIndividualData data;
	public int code;

	public MyPeopleResponse() {
		data = new HeIndividualData();
	}

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = this.getJSONObject().getJSONObject("data");
		code = object.getInt("code");
		if (code == 0) {
			//普通用户
			if (object.has("user_info")) {
				JSONObject jsonObject = object.getJSONObject("user_info");
				data.nickname = jsonObject.getString("nickname");
				data.mobile = jsonObject.getString("mobile");
				data.headerImg = jsonObject.getString("headerImg");
				data.gender = jsonObject.getString("gender");
				data.birthday = jsonObject.getString("birthday");
				data.nation = jsonObject.getString("nation");
				data.job = jsonObject.getString("job");
				data.marryed = jsonObject.getString("marryed");
				data.id = jsonObject.getString("id");

			}
			//咨询师
			else if (object.has("expert_info")) {
				JSONObject jsonObject = object.getJSONObject("expert_info");
				// The consultant object has no nickname key here, so the real name fills nickname.
				data.nickname = jsonObject.getString("real_name");
				data.mobile = jsonObject.getString("mobile");
				data.headerImg = jsonObject.getString("headerImg");
				data.gender = jsonObject.getString("gender");
				data.birthday = jsonObject.getString("birthday");
				// nation, job and marryed may be absent for a consultant. When absent, they keep
				// their earlier values.
				if(jsonObject.has("nation"))
				{
					data.nation = jsonObject.getString("nation");
				}
				if(jsonObject.has("job"))
				{
					data.job = jsonObject.getString("job");
				}
				if(jsonObject.has("marryed"))
				{
					data.marryed = jsonObject.getString("marryed");
				}
				data.id = jsonObject.getString("id");
			}
		}
	}
}
