package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的邀请人（user_info / expert_info）
 * net/Const.java names no method for this request; the method name is a guess.
 */
public class MyPeopleAction extends HttpAction {

	public MyPeopleAction() {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SalesmanUserService$userGetMyInviter");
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
