/*
 * Reads code and msg from the data object. Only when code equals -10 does it also read outTradeNo
 * and totalFee as strings; for any other code those two are left unset.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PayServiceResponse extends HttpResponse {
	public int code;
	public String msg,outTradeNo,totalFee;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
		if (code!=-10) {
			return;
		}
		outTradeNo=jsonObject.getString("outTradeNo");
		totalFee=jsonObject.getString("totalFee");
	}
}
