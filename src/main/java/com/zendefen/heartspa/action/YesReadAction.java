package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统通知全部标为已读
 * net/Const.java names no method for this request; the method name is a guess.
 */
public class YesReadAction extends HttpAction {

	public YesReadAction() {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SystemNotifyService$userSetNotifyRead");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
