/*
 * Builds a request for SnsService replyTcToUser that names the post, the reply text and the user
 * being answered, and sends the stored auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复吐槽下的用户
 */
public class TucaoHfYhAction extends HttpAction {

	public TucaoHfYhAction(String tcId, String content, int toUserId) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SnsService$replyTcToUser");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("tcId", tcId);
			jb.put("content", content);
			// toUserId is an int and goes in as a JSON number, while tcId stays a string, so the
			// two ids have different JSON types.
			jb.put("toUserId", toUserId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
