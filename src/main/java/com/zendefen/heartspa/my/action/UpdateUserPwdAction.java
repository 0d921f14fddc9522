/*
 * Builds a password-change request for UserService$updateUserPwd from username, new_pwd and
 * old_pwd, with no auth_id. The argument order (userName, newPwd, oldPwd) differs from a natural
 * old-then-new order.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserPwdAction extends HttpAction{

	@Override
	public String getAddress() {
		return "";
	}

	public UpdateUserPwdAction(String userName,String newPwd,String oldPwd){
		try {
			objectJson.put("actionName","com.xlspa.service.mc.UserService$updateUserPwd");

			JSONObject jsonObject=new JSONObject();
			jsonObject.put("username", userName);
			jsonObject.put("new_pwd", newPwd);
			jsonObject.put("old_pwd", oldPwd);
			
			objectJson.put("parameters", jsonObject);	
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	
}
