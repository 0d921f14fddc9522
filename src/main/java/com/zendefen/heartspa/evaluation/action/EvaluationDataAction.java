/*
 * Builds a getQuestionsByTypeId request for the questions of one test type.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人评估的数据
 */
public class EvaluationDataAction extends HttpAction {


    /**
     * typeId must be non-null: equals is called on it, and the resulting NullPointerException is
     * not caught by the JSONException handler.
     */
    public EvaluationDataAction(String isChild, String typeId) {
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getQuestionsByTypeId");
            JSONObject object = new JSONObject();
            object.put("typeId", typeId);
            // isChild is sent only when typeId is exactly "2"; for any other type it is dropped.
            if (typeId.equals("2")){
                object.put("isChild", isChild);
            }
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
