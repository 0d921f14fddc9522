/*
 * Builds a request for CjService$getMyChance whose only parameter is Datas.auth_id, taken when the
 * constructor runs.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyChanceAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public GetMyChanceAction() {
		try {
			objectJson.put("actionName","com.xlspa.service.mc.CjService$getMyChance");

			JSONObject jsonObject=new JSONObject();
			jsonObject.put("auth_id", Datas.auth_id);
			
			objectJson.put("parameters", jsonObject);	
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
