/*
 * Builds an addUserToTestItem request that enrols the current user in a test item, sending token,
 * orgId, num and realName alongside the item id.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加用户
 */
public class PasswordAction extends HttpAction {


    /**
     * All five arguments are Strings sent as given; a null one leaves its key out of the
     * parameters, and auth_id is read from Datas here.
     */
    public PasswordAction(String testItemId,String token,String orgId,String num,String realName){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$addUserToTestItem");
            JSONObject object = new JSONObject();
            object.put("testItemId", testItemId);
            object.put("auth_id", Datas.auth_id);
            object.put("token",token);
            object.put("orgId",orgId);
            object.put("num",num);
            object.put("realName",realName);
            objectJson.put("parameters", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAddress() {
        return "";
    }
}
