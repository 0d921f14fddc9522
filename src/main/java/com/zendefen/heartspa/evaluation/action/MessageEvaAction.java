/*
 * Builds a paged getMessages request for the current user, filtered by an integer typeId.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息
 */
public class MessageEvaAction extends HttpAction {

    /**
     * auth_id is read from Datas at construction, so it must be set first; the three ints pass
     * through without range checks.
     */
    public MessageEvaAction(int firstIndex, int lastIndex, int typeId) {
        try {
            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getMessages");
            JSONObject object = new JSONObject();
            object.put("auth_id", Datas.auth_id);
            object.put("firstIndex", firstIndex);
            object.put("lastIndex", lastIndex);
            object.put("typeId", typeId);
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
