/*
 * Builds a getCpTypsByTestItemId request that fetches the test types of one test item for the
 * current user.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始评估
 */
public class EvaluationStartAction extends HttpAction {


    /**
     * testItemId is a String sent as given; Datas.auth_id is read at construction, so it must
     * already be set.
     */
    public EvaluationStartAction(String testItemId){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getCpTypsByTestItemId");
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
