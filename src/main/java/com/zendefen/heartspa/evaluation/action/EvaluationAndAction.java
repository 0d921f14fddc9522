/*
 * Builds a request to getMyTestCount for the current user and one test type, combining
 * Datas.auth_id with the integer typeId.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取测评次数
 */
public class EvaluationAndAction extends HttpAction {

    /**
     * typeId is an int here, while several sibling actions take it as a String; auth_id is read at
     * construction.
     */
    public EvaluationAndAction(int typeId) {

        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getMyTestCount");
            JSONObject object = new JSONObject();
            object.put("auth_id", Datas.auth_id);
            object.put("typeId", typeId);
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
