/*
 * Builds the replyTcToUser request. It has the same four parameters as ReplyTcAction
 * (Datas.auth_id, content, toUserId and tcId), and only the actionName differs.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

// 回复某一条回复
public class ReplyTcToUserAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public ReplyTcToUserAction(String content, String tcId, String toUserId) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SnsService$replyTcToUser");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("content", content);
			object.put("toUserId", toUserId);
			object.put("tcId", tcId);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
