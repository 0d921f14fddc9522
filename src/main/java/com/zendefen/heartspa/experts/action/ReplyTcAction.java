/*
 * Builds the replyTc request. The content and the target tcId and toUserId, all strings, are sent
 * with the current Datas.auth_id; only the method name sets it apart from ReplyTcToUserAction.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

// 回复吐槽
public class ReplyTcAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public ReplyTcAction(String content, String tcId, String toUserId) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SnsService$replyTc");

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
