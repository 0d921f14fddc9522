/*
 * Builds the deleteTc request for the SNS service. Unlike reply deletion, the tcId is taken and
 * sent as a string, next to the current Datas.auth_id.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

// 删除吐槽
public class DeleteTcAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public DeleteTcAction(String tcId) {
		try {
			objectJson
					.put("actionName", "com.xlspa.service.mc.SnsService$deleteTc");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("tcId", tcId);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
