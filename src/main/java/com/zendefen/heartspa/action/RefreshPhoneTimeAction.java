/*
 * Builds the request that updates a phone conversation's time. It sends the talk id, the time
 * string and an integer saying who called first, along with auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新电话时间
 * 
 * 
 */
public class RefreshPhoneTimeAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public RefreshPhoneTimeAction(String applyTalkingId, String timeCall,
			int whoFirstCall) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.ListenerService$updateConversationTime");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("applyTalkingId", applyTalkingId);
			jb.put("whoFirstCall", whoFirstCall);
			// The timeCall argument is sent under the key time, while whoFirstCall is stored as a
			// JSON number.
			jb.put("time", timeCall);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
