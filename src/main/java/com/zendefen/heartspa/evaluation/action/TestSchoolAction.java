/*
 * Builds the same request shape as TestEnterAction and differs only in the actionName value: the
 * constructor puts the index range, Datas.auth_id and unitId into a parameters object inside the
 * inherited objectJson.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class TestSchoolAction extends HttpAction {

	/**
	 *学校测试条目
	 */
	public TestSchoolAction(int firstIndex,int lastIndex,int unitId,int state) {
		super();
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.CpService$getMySchoolTestItems");
			JSONObject ob = new JSONObject();
			ob.put("firstIndex", firstIndex);
			ob.put("lastIndex", lastIndex);
			ob.put("auth_id", Datas.auth_id);
			ob.put("unitId", unitId);
			// Passing -1 omits the state key entirely; any other value, such as 2, is sent as
			// "state":2.
			if(state!=-1){
				ob.put("state", state);
			}
			objectJson.put("parameters", ob);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getAddress() {
		return "";
	}
}
