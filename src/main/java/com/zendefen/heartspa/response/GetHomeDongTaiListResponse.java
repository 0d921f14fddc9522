/*
 * Collects order activity entries: data.code and msg are kept as strings, and when code is "0"
 * each dynamic_order in data.dynamic_order_list becomes a HomeDongTai holding amount and des.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.HomeDongTai;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHomeDongTaiListResponse extends HttpResponse {

	public String code, msg;
	public List<HomeDongTai> list = new ArrayList<HomeDongTai>();

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = this.getJSONObject().getJSONObject("data");
		code = jsonObject.getString("code");
		msg = jsonObject.getString("msg");
		if ("0".equals(code)) {
			JSONArray array = jsonObject.getJSONArray("dynamic_order_list");
			int count = array.length();
			for (int i = 0; i < count; i++) {
				JSONObject object = array.getJSONObject(i)
						.getJSONObject("dynamic_order");
				HomeDongTai dongTai = new HomeDongTai();
				// getDouble also accepts numeric strings, so "12.5" gives 12.5, while anything not
				// numeric throws JSONException.
				dongTai.amount = object.getDouble("amount");
				dongTai.des = object.getString("des");
				list.add(dongTai);
			}
		}
	}

}
