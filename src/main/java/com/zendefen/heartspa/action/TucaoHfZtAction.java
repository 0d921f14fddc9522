/*
 * Builds a request for SnsService replyTc that sends the stored auth_id, the post id and the reply
 * text. Unlike TucaoHfYhAction, it names no target user.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复吐槽（直贴）
 */
public class TucaoHfZtAction extends HttpAction {

	public TucaoHfZtAction(String tcId, String content) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SnsService$replyTc");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("tcId", tcId);
			// content is sent as given, so empty or whitespace-only text is not rejected here.
			jb.put("content", content);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
