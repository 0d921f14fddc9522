/*
 * Reads msg and code. On code 0 it also reads day and splits the comma-separated work_times into
 * times, so "9:00,10:00" gives two entries. Otherwise times stays an empty array, never null.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PonePayActivityResponse extends HttpResponse {

	public int code;
	public String msg;
	public String work_times;
	public String[] times = new String[]{};
	public String day;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		msg = jsonObject.getString("msg");
		code = jsonObject.getInt("code");
		if (code == 0) {
			work_times = jsonObject.getString("work_times");
			times = work_times.split(",");
			this.day = jsonObject.getString("day");
		}

	}

}
