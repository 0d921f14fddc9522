/*
 * Parses a scan result: on code 0 it takes the viewing flag, end time, item name and token from
 * "test_item", and the logo and type from "unit".
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MipcaVaptureResponse extends HttpResponse{
	public int is_can_view;
	public String unit_logo_url;
	public int unit_type;
	public String end_time;
	public String item_name;
	public String token;
	public String msg;
	public int code;
	public MipcaVaptureResponse() {
		super();
	}

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject  object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		msg = object.getString("msg");
		// Both nested objects are required on success; a missing one raises JSONException before
		// any field is set.
		if(code == 0){
		JSONObject ob2 = object.getJSONObject("unit");
		JSONObject ob1 = object.getJSONObject("test_item");
		is_can_view = ob1.getInt("is_can_view");
		unit_logo_url = ob2.getString("unit_logo_url");
		unit_type = ob2.getInt("unit_type");
		end_time = ob1.getString("end_time");
		item_name = ob1.getString("item_name");
		token = ob1.getString("token");
		}
	}

}
