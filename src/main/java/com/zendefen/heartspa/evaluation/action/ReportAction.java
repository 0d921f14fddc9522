/*
 * Builds a paged getPersonalTests request listing the personal tests of the user in Datas.auth_id.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人测评报告
 */
public class ReportAction extends HttpAction {


    /**
     * Index order is not checked; auth_id is read at construction time, so it must be set
     * beforehand.
     */
    public ReportAction(int firstIndex, int lastIndex) {

        try {
            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getPersonalTests");
            JSONObject object = new JSONObject();
            object.put("firstIndex", firstIndex);
            object.put("lastIndex", lastIndex);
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
