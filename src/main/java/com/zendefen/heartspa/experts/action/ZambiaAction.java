/*
 * Builds the request for a praise list: the constructor puts the action name into the inherited
 * objectJson and nests tcId and the two index bounds under "parameters". A JSONException is only
 * printed, not thrown.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class ZambiaAction extends  HttpAction{
	@Override
	public String getAddress() {
		return "";
	}
	public ZambiaAction(String tcId,int firstIndex,int lastIndex) {
		try {
			 objectJson.put("actionName","com.xlspa.service.mc.SnsService$getPraiseList");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("tcId", tcId);
			jsonObject.put("firstIndex", firstIndex);
			jsonObject.put("lastIndex", lastIndex);
			this.objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
