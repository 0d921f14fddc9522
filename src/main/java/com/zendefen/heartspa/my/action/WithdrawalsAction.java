/*
 * Builds the JSON request that submits a cash withdrawal: the amount, description, card id,
 * account name and type as given, plus the auth id and a fixed user type.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class WithdrawalsAction extends HttpAction{

	@Override
	public String getAddress() {
		return "";
	}

	public WithdrawalsAction(String amount,String description,String cardId, String accountName, String exactType) {

		super();
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$userExtractCashRecord");
			JSONObject parameters = new JSONObject();
			// The amount is sent as the caller's string, with no parsing or range check here.
			parameters.put("amount", amount);
			parameters.put("description", description);
			parameters.put("cardId", cardId);
			parameters.put("accountName", accountName);
			parameters.put("exactType", exactType);
			parameters.put("auth_id", Datas.auth_id);
			// userType is always 1 for requests built by this class.
			parameters.put("userType", 1);
			objectJson.put("parameters", parameters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
