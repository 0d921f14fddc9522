/*
 * Builds a paged request for the getCpTypeList action; the constructor writes actionName and a
 * parameters object holding the two indexes into the inherited objectJson.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人评估列表
 */
public class EnterIndividualAction extends HttpAction {


    /**
     * Both indexes are sent unchanged; nothing checks their order or sign.
     */
    public EnterIndividualAction(int firstIndex,int lastIndex){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getCpTypeList");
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
