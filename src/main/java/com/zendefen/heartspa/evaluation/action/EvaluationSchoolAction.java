/*
 * Builds a paged request for getSchoolHotTestItems, with the same shape as EnterpriseAction but a
 * different actionName.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取学校评估的列表
 */
public class EvaluationSchoolAction extends HttpAction {


    /**
     * Both indexes pass through unchecked and no auth_id is sent; a JSONException is only printed.
     */
    public EvaluationSchoolAction(int firstIndex ,int lastIndex){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getSchoolHotTestItems");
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
