/*
 * Builds a paged request for UserService$getMyScoreRecord. The parameters carry Datas.auth_id as
 * read at construction, firstIndex and lastIndex.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralFragmentOneAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public IntegralFragmentOneAction( int firstIndex,
			int lastIndex) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.UserService$getMyScoreRecord");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("auth_id", Datas.auth_id);
			// The indexes pass through unchanged as JSON numbers, and no range check is made here.
			jsonObject.put("firstIndex", firstIndex);

			jsonObject.put("lastIndex", lastIndex);
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
}
