/*
 * Reads code and msg from "data". Only when code is -10 does it also read outTradeNo and totalFee;
 * for other codes both stay null.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyPhoneResponse extends HttpResponse {

	public int code;
	public String msg;
	public String outTradeNo;
	public String totalFee;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
		if (code == -10) {
			outTradeNo = data.getString("outTradeNo");
			totalFee = data.getString("totalFee");
		}

	}
}
