/*
 * Builds a paged request for getRecommandExpertListByPraiseRate, fetching an expert list between
 * two indexes.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家列表
 */
public class GetExpertListAction extends HttpAction {

    /**
     * No auth_id is sent; on JSONException the stack trace is printed and the action keeps no
     * parameters.
     */
    public GetExpertListAction(int firstIndex ,int lastIndex){
        try {
            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getRecommandExpertListByPraiseRate");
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
