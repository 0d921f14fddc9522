/*
 * Builds the JSON request for one page of the signed-in user's invitations, with an optional
 * dealFlag parameter.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGetMyInvitationListAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public UserGetMyInvitationListAction(int firstIndex, int lastIndex,
			int dealFlag) {
		super();
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.QzService$userGetMyInvitationList");
			JSONObject parameters = new JSONObject();
			parameters.put("auth_id", Datas.auth_id);
			parameters.put("firstIndex", firstIndex);
			parameters.put("lastIndex", lastIndex);
			// dealFlag is sent only when it is below 10, so 3 adds dealFlag 3 while 10 or more
			// leaves the key out entirely.
			if(dealFlag < 10){
				parameters.put("dealFlag", dealFlag);
			}
			objectJson.put("parameters", parameters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
