/*
 * Prepares a paged QzService getExpertGroupList request filtered by mental type id, built the same
 * way as the keyword search but without a keyword.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class OverCircleLbAction extends HttpAction {
    public OverCircleLbAction(int firstIndex, int lastIndex, int mentalTypeId) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$getExpertGroupList");
            JSONObject parameters = new JSONObject();
            parameters.put("firstIndex", firstIndex);
            parameters.put("lastIndex", lastIndex);
            // auth_id is included only when it differs from the empty string; when it is empty the
            // call still sends firstIndex, lastIndex and mentalTypeId.
            if (!Datas.auth_id.equals("")) {
                parameters.put("auth_id", Datas.auth_id);
            }
            parameters.put("mentalTypeId", mentalTypeId);
            this.objectJson.put("parameters", parameters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAddress() {
        return "";
    }
}
