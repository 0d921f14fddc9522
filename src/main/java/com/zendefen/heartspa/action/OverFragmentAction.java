/*
 * Builds a paged request for account records, with auth_id, the start/end window and a record
 * type.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取账单列表
 * 
 *
 */
public class OverFragmentAction extends HttpAction {

	public OverFragmentAction(int start, int end, int type) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.AccountCenter$getAccountRecords");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("firstIndex", start);
			jb.put("lastIndex", end);
			// type is passed through as given, with no range check here.
			jb.put("type", type);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
