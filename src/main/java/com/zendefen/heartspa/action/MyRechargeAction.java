/*
 * Builds a request for UserService recharge that sends the stored auth_id, an amount and a
 * description.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值下单，返回 outTradeNo
 */
public class MyRechargeAction extends HttpAction {

	public MyRechargeAction(String amount, String description) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.UserService$recharge");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// amount is a string, not a number, so it reaches the body exactly as given: "10.00"
			// stays "10.00" rather than becoming 10.0.
			jb.put("amount", amount);
			jb.put("description", description);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
