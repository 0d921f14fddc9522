/*
 * Builds the JSON request for one page of the signed-in user's cash withdrawal records, with the
 * page set by a first and a last index.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现记录
 */
public class WithRecordAction extends HttpAction{
	@Override
	public String getAddress() {
		return "";
	}
	

	/**
	 * 提现记录
	 */
	public WithRecordAction(int firstIndex, int lastIndex) {
		super();
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$getUserExtractCashRecord");
			JSONObject parameters = new JSONObject();
			parameters.put("auth_id", Datas.auth_id);
			// The caller chooses the page; both bounds are forwarded as they are.
			parameters.put("firstIndex", firstIndex);
			parameters.put("lastIndex", lastIndex);
			objectJson.put("parameters", parameters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
