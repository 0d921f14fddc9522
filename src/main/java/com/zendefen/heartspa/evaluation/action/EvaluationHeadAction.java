/*
 * Builds a parameterless request for getCpBanners; the parameters object is sent empty rather than
 * omitted.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取测评轮播图
 */
public class EvaluationHeadAction extends HttpAction {


    /**
     * Takes no input and reads no shared state such as Datas.
     */
    public EvaluationHeadAction(){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getCpBanners");
            JSONObject object = new JSONObject();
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
