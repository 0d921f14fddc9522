/*
 * Builds the QzService userAddToGroup request. Its parameters object names the target group and
 * carries Datas.auth_id as read when the constructor runs.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class OverCircleThreeAction extends HttpAction {
    public OverCircleThreeAction(int groupId) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$userAddToGroup");
            JSONObject parameters = new JSONObject();
            parameters.put("groupId", groupId);
            // Unlike the search actions, this put is unconditional, so an empty auth_id is still
            // sent as a key.
            parameters.put("auth_id", Datas.auth_id);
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
