/*
 * Builds the request that refuses a group invitation. Its parameters match those of the accept
 * request, so only the service name tells the two apart.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拒绝加入群
 * 
 * 
 */

public class QunTzNoAction extends HttpAction {
	/**
	 * 
	 * @param invitationId
	 *            消息通知的唯一标识
	 */

	public QunTzNoAction(String invitationId) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.QzService$userRefuseInvitation");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// invitationId is the notification id exactly as passed in, kept as a string.
			jb.put("invitationId", invitationId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getAddress() {
		return "";
	}
}
