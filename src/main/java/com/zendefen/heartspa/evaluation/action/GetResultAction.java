/*
 * Builds a getScl90FactorResult request that asks for the result text for one factor name at a
 * given average score.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取结果文本
 */
public class GetResultAction extends HttpAction {

    /**
     * averageScore is a String, so callers format the number themselves; no user identity is sent.
     */
    public GetResultAction(String averageScore, String factorName) {

        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getScl90FactorResult");
            JSONObject object = new JSONObject();
            object.put("averageScore", averageScore);
            object.put("factorName", factorName);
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
