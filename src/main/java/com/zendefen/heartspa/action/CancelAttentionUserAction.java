/*
 * Builds the request that unfollows a user, the counterpart of AttentionUserAction: auth_id read
 * from Datas at construction, plus the target id under the key cancel_attention_user_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消关注用户
 */
public class CancelAttentionUserAction extends HttpAction {

	public CancelAttentionUserAction(String cancel_attention_user_id) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$cancelAttentionUser");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("cancel_attention_user_id", cancel_attention_user_id);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
