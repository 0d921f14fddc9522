/*
 * Builds a paged getRelatedList request for the SNS service. The firstIndex..lastIndex range goes
 * under "parameters" with Datas.auth_id as it stands when the constructor runs.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

//与我相关
public class RelatedToMeAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public RelatedToMeAction(int firstIndex, int lastIndex) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SnsService$getRelatedList");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("firstIndex", firstIndex);
			object.put("lastIndex", lastIndex);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
