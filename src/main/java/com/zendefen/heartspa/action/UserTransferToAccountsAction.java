package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益转账到个人账户
 * net/Const.java names no method for this request; the method name is a guess.
 */
public class UserTransferToAccountsAction extends HttpAction {

	public UserTransferToAccountsAction(String amount) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SalesmanUserService$userTransferToAccounts");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("amount", amount);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
