/*
 * Reads invitation counts from the "data" object. level1Count, level2Count and toatlCount are set
 * only when code is 0 and otherwise stay 0.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的邀请中一级二级用户的个数
 *
 */
public class MyInvitationResponse extends HttpResponse{

	public int code;
	public String msg;
	public int level1Count; //一级用户个数
	public int level2Count;//二级用户个数
	public int toatlCount;

	
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = this.getJSONObject().getJSONObject("data");
		code = jsonObject.getInt("code");
		 msg=jsonObject.getString("msg"); //第一次返回的提示信息  如--"请求成功"
		 if(code == 0)
		 {
			 level1Count = jsonObject.getInt("level1Count");
			 level2Count = jsonObject.getInt("level2Count");
			 // The total is taken from the reply as sent; it is not summed from the two levels.
			 toatlCount = jsonObject.getInt("toatlCount");
		 }
	}

}
