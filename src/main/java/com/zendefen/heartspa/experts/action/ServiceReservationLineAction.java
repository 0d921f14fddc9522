/*
 * Builds a paged getMentalServiceEvaluationList request. The expertId argument is sent under the
 * key "expertMentalServiceId".
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

// 服务评论
public class ServiceReservationLineAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public ServiceReservationLineAction(int firstIndex, int lastIndex,
			String expertId, int level) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.MentalServiceService$getMentalServiceEvaluationList");

			JSONObject object = new JSONObject();
			object.put("firstIndex", firstIndex);
			object.put("lastIndex", lastIndex);
			object.put("expertMentalServiceId", expertId);
			// As in ReservationLineAction, -1 leaves "level" out, and any other value, such as 2,
			// is sent as an integer.
			if (level != -1)
				object.put("level", level);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
