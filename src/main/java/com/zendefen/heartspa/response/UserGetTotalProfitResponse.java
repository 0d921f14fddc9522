/*
 * Reads code and msg from "data" and, only on code 0, the total amount as text and the profit as a
 * double.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGetTotalProfitResponse extends HttpResponse {

	public String total_amount;
	/**
	 * Boxed, so it stays null when code is non-zero.
	 */
	public Double profit;
	public int code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jobj = getJSONObject().getJSONObject("data");
		code = jobj.getInt("code");
		msg = jobj.getString("msg");
		if (code != 0) {
			return;
		}
		total_amount = jobj.getString("total_amount");
		profit = jobj.getDouble("profit");
	}
}
