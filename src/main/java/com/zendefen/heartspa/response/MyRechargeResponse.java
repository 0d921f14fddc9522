/*
 * Parses the reply to a recharge order. code and msg are always read, and outTradeNo only when
 * code is 0. A missing msg throws JSONException even on failure, because getString requires the
 * key.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值下单的返回：outTradeNo 交给支付
 */
public class MyRechargeResponse extends HttpResponse {
	public int code;
	public String msg;
	public String outTradeNo;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		if (code == 0) {
			outTradeNo = jsonObject.getString("outTradeNo");
		}
	}

}
