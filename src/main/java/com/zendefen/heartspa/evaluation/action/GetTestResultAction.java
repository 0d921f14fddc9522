/*
 * Builds a getMyPersonalTestResult request for one personal test, identified by testId, for the
 * user in Datas.auth_id.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人评估结果
 */
public class GetTestResultAction extends HttpAction {

    /**
     * Datas.auth_id is read when this runs; a JSONException is printed and leaves the action
     * without parameters.
     */
    public GetTestResultAction(String testId) {
        try {
            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getMyPersonalTestResult");
            JSONObject object = new JSONObject();
            object.put("testId", testId);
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
