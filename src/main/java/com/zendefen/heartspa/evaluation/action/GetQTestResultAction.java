/*
 * Builds a getMyUnitTestResult request for the current user's group result on one test item and
 * type.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团体测评结果
 */
public class GetQTestResultAction extends HttpAction {


    /**
     * Both ids are Strings passed unchanged; auth_id comes from Datas at construction, and a null
     * id leaves its key out.
     */
    public GetQTestResultAction(String testItemId ,String typeId){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getMyUnitTestResult");
            JSONObject object = new JSONObject();
            object.put("testItemId", testItemId);
            object.put("typeId", typeId);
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
