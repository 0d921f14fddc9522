/*
 * Builds the publishTc request. The content, pics and is_anonymous strings go under "parameters"
 * with the current Datas.auth_id, and pics is sent as the single string the caller passes.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

// 发表吐槽
public class MakeComplaintsAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public MakeComplaintsAction(String content, String pics,
			String is_anonymous) {
		try {
			objectJson
					.put("actionName", "com.xlspa.service.mc.SnsService$publishTc");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("content", content);
			object.put("is_anonymous", is_anonymous);
			object.put("pics", pics);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
