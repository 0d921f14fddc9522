package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我邀请的一级、二级用户个数
 * net/Const.java names no method for this request; the method name is a guess.
 */
public class MyInvitationAction extends HttpAction {

	public MyInvitationAction() {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SalesmanUserService$userGetMyInvitationCount");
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
