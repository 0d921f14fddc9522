/*
 * Builds an addMessage request that posts content under an integer typeId on behalf of the user in
 * Datas.auth_id.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交留言
 */
public class EvaluationMessageAction extends HttpAction {


    /**
     * auth_id is read when this runs; content is sent unchanged, and a null content leaves its key
     * out of the parameters.
     */
    public EvaluationMessageAction(String content,int typeId){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$addMessage");
            JSONObject object = new JSONObject();
            object.put("typeId", typeId);
            object.put("auth_id", Datas.auth_id);
            object.put("content", content);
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
