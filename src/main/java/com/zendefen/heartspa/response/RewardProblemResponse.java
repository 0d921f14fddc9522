/*
 * Parses the reply to posting a question. code and msg are always read. Code 0 adds quesitonId,
 * and code -10 adds totalFee and outTradeNo for the payment. Any other code leaves all three null.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提问的返回：问题 id；code -10 时需支付 totalFee，订单号 outTradeNo
 */
public class RewardProblemResponse extends HttpResponse {
	public int code;
	public String msg;
	public String quesitonId;
	public String totalFee;
	public String outTradeNo;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		if (code == 0) {
			quesitonId = jsonObject.getString("quesitonId");
		} else if (code == -10) {
			totalFee = jsonObject.getString("totalFee");
			outTradeNo = jsonObject.getString("outTradeNo");
		}
	}

}
