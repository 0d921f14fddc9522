package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 吐槽取消点赞
 * net/Const.java names no method for this request; the method name is a guess.
 */
public class TucaoZanNoAction extends HttpAction {

	public TucaoZanNoAction(String tcId) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SnsService$cancelPraiseTc");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("tcId", tcId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
