/*
 * Prepares a request for QzService getGroupDetail. The constructor fills the inherited objectJson
 * with an actionName and a parameters object that carries Datas.auth_id and one int group id.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleExpleAction extends HttpAction {
    public CircleExpleAction(int groupId) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$getGroupDetail");
            JSONObject parameters = new JSONObject();
            parameters.put("auth_id", Datas.auth_id);
            parameters.put("groupId", groupId);
            // parameters is attached last, so it appears in objectJson only after both of its keys
            // were added.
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
