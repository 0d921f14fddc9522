/*
 * Builds the JSON request that fetches one page of the users the signed-in user follows, with the
 * page set by a first and a last index.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragmentAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public UserFragmentAction(int firstIndex,int lastIndex) {
		super();

		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$getMyAttentionUser");
			JSONObject par = new JSONObject();
			par.put("auth_id", Datas.auth_id);
			// Both bounds are sent as given, with no check that firstIndex is not above lastIndex.
			par.put("firstIndex", firstIndex);
			par.put("lastIndex", lastIndex);
			objectJson.put("parameters", par);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
