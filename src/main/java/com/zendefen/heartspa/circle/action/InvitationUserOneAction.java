/*
 * Packs a paged QzService getUserList call into the inherited objectJson: actionName first, then a
 * parameters object with the index range, Datas.auth_id and the group id as a String.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationUserOneAction extends HttpAction {
    public InvitationUserOneAction(int firstIndex, int lastIndex, String groupId) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$getUserList");
            JSONObject parameters = new JSONObject();
            parameters.put("firstIndex", firstIndex);
            parameters.put("lastIndex", lastIndex);
            parameters.put("auth_id", Datas.auth_id);
            parameters.put("groupId", groupId);
            // parameters is attached only after all four keys succeed, so a failure part way
            // leaves objectJson without parameters rather than half-filled.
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
