/*
 * Builds a request body that asks for a group's details by the IM group id passed in; no auth_id
 * is sent. A JSONException is only printed, which leaves the body partly filled.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按IM群组id取圈子详情，id以下划线分隔
 */
public class GetGroupDetailByGroupIdAction extends HttpAction {

	public GetGroupDetailByGroupIdAction(String imGroupId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.QzService$getGroupDetailByGroupId");
			JSONObject jb = new JSONObject();
			jb.put("imGroupId", imGroupId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
