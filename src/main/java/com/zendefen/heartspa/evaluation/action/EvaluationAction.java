/*
 * Builds a paged request for the getArticles listing, with firstIndex and lastIndex as its only
 * parameters.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测评资讯列表
 */
public class EvaluationAction extends HttpAction {


    /**
     * Sends no auth_id; the indexes are passed unchecked, and a JSONException is only printed and
     * leaves the parameters unset.
     */
    public EvaluationAction(int firstIndex, int lastIndex){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getArticles");
            JSONObject object = new JSONObject();
            object.put("firstIndex", firstIndex);
            object.put("lastIndex", lastIndex);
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
