/*
 * Builds a paged getMyCompanyUnits request listing the companies of the user in Datas.auth_id.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人所在企业列表
 */
public class MyEnterpriseAction extends HttpAction {


    /**
     * Same shape as MyEvaluationSchoolAction, and only actionName differs; the indexes are
     * unchecked and auth_id is read at construction.
     */
    public MyEnterpriseAction(int firstIndex, int lastIndex) {

        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getMyCompanyUnits");
            JSONObject object = new JSONObject();
            object.put("auth_id", Datas.auth_id);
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
