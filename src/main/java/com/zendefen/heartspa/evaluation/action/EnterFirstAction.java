/*
 * Builds a request asking the CpService isUserJoinTest action whether the current user has joined
 * a given test item, pairing the item id with the static Datas.auth_id.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证用户是否已加入测评项目
 */
public class EnterFirstAction extends HttpAction {


    /**
     * Datas.auth_id is read when this constructor runs, so it must be set before the action is
     * built.
     */
    public EnterFirstAction(String testItemId){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$isUserJoinTest");
            JSONObject object = new JSONObject();
            object.put("testItemId", testItemId);
            object.put("auth_id", Datas.auth_id);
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
