/*
 * Builds a paged request for the list of users the current user invited. It sends the auth_id from
 * Datas together with firstIndex and lastIndex. The index pair is passed on unchanged, so the
 * caller decides the page window and its bounds.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一度人脉列表
 * net/Const.java names no method for this request; the method name is a guess.
 */
public class OnePeopleAction extends HttpAction {

	public OnePeopleAction(int firstIndex, int lastIndex) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SalesmanUserService$userGetMyInvitationList");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
