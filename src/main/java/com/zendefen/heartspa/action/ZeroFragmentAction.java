/*
 * Builds the request body for the filtered expert listener list: the constructor packs auth_id,
 * the page window and five filter or sort strings into one parameters object under a fixed action
 * name.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零压力排队：专家倾诉师列表
 */
public class ZeroFragmentAction extends HttpAction {

	public ZeroFragmentAction(int firstIndex, int lastIndex, String gender, String listenerType,
			String priceSort, String timesSort, String keyWord) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ListenerService$getExpertListenerListByCondition");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			// Filter and sort values go in unchanged; this class applies no defaults and no
			// validation, so the caller decides what each string holds.
			jb.put("gender", gender);
			jb.put("listenerType", listenerType);
			jb.put("priceSort", priceSort);
			jb.put("timesSort", timesSort);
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
