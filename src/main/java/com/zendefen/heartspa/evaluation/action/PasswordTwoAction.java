/*
 * Builds a getUnitByItemId request that looks up the unit for one test item id.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据测评项目获取单位
 */
public class PasswordTwoAction extends HttpAction {


    /**
     * Sends only testItemId and no auth_id; a null id leaves the parameters object empty.
     */
    public PasswordTwoAction(String testItemId){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getUnitByItemId");
            JSONObject object = new JSONObject();
            object.put("testItemId", testItemId);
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
