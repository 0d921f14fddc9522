/*
 * Assembles the JSON payload for QzService getMyAttentionUser in the same shape as the other paged
 * group queries: an actionName, plus parameters holding firstIndex, lastIndex, Datas.auth_id and a
 * String groupId.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyAttentionUserAction extends HttpAction {
    @Override
    public String getAddress() {
        return "";
    }

    public GetMyAttentionUserAction(int firstIndex, int lastIndex, String groupId) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$getMyAttentionUser");
            JSONObject parameters = new JSONObject();
            // The bounds are copied without checks, so the caller must pass a consistent
            // firstIndex and lastIndex.
            parameters.put("firstIndex", firstIndex);
            parameters.put("lastIndex", lastIndex);
            parameters.put("auth_id", Datas.auth_id);
            parameters.put("groupId", groupId);
            this.objectJson.put("parameters", parameters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
