/*
 * Builds a paged request for SnsService getTcList that sends the stored auth_id, two int flags and
 * a keyword.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 吐槽列表
 */
public class TucaoAction extends HttpAction {

	public TucaoAction(int firstIndex, int lastIndex, int isHot, int isEssence, String keyWord) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SnsService$getTcList");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			// isHot and isEssence go in as JSON numbers, not booleans or strings, so whatever int
			// the caller passes reaches the body unchanged.
			jb.put("isHot", isHot);
			jb.put("isEssence", isEssence);
			jb.put("keyWord", keyWord);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
