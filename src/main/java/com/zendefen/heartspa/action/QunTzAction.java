/*
 * Builds the request that accepts a group invitation. The invitation id goes with auth_id, in the
 * same layout QunTzNoAction uses to refuse.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群通知_同意
 * 
 *
 */
public class QunTzAction extends HttpAction {
	/**
	 * 
	 * @param id
	 *            消息通知的唯一标识
	 */
	public QunTzAction(String id) {

		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.QzService$userAccpetInvitation");
			JSONObject jb = new JSONObject(); // 请求参数
			jb.put("auth_id", Datas.auth_id);
			// The constructor's id argument is sent under invitationId.
			jb.put("invitationId", id);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
