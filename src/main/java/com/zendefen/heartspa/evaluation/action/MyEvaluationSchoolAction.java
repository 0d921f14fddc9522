/*
 * Builds a paged getMySchoolUnits request listing the schools of the user in Datas.auth_id.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人所在学校列表
 */
public class MyEvaluationSchoolAction extends HttpAction {


    /**
     * Same shape as MyEnterpriseAction, and only actionName differs; the indexes are unchecked and
     * auth_id is read at construction.
     */
    public MyEvaluationSchoolAction(int firstIndex, int lastIndex) {

        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getMySchoolUnits");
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
