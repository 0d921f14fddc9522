/*
 * Builds a paged keyword search request for queryCompanys; the keywords go through as given,
 * including an empty string.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取搜索填充数据
 */
public class EnterpriseSoSoAction extends HttpAction {


    /**
     * Unlike SchoolSoSoAction, an empty keyWords is still sent as a key here.
     */
    public EnterpriseSoSoAction(int firstIndex,int lastIndex,String keyWords){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$queryCompanys");
            JSONObject object = new JSONObject();
            object.put("firstIndex", firstIndex);
            object.put("lastIndex", lastIndex);
            object.put("keyWords", keyWords);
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
