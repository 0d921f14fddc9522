/*
 * Builds a share request whose service name the caller passes, with auth_id and an optional share
 * type.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到分享
 * 
 * 
 */
public class ShareForRecordAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public ShareForRecordAction(String name, int type) {
		try {
			objectJson.put("actionName", name);
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// Only positive types are sent. Type 2 adds shareType 2, while 0 or a negative type
			// leaves the key out.
			if (type > 0)
				jb.put("shareType", type);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
