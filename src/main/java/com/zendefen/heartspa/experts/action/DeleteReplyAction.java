/*
 * Builds the request body for deleting a reply. The current Datas.auth_id and the numeric replyId
 * go under "parameters", and the SNS service's deleteReply method goes under "actionName".
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

//删除回复
public class DeleteReplyAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public DeleteReplyAction(int replyId) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SnsService$deleteReply");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("replyId", replyId);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
