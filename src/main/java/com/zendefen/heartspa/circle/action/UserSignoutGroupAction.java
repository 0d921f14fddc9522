/*
 * Builds the QzService userSignoutGroup request. It names the group with an int id and identifies
 * the caller with Datas.auth_id, both inside the parameters object.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSignoutGroupAction extends HttpAction {
    @Override
    public String getAddress() {
        return "";
    }

    public UserSignoutGroupAction(int groupId) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$userSignoutGroup");
            JSONObject parameters = new JSONObject();
            parameters.put("auth_id", Datas.auth_id);
            // groupId is an int here, so it is sent as a JSON number, for example 9 rather than
            // "9".
            parameters.put("groupId", groupId);
            this.objectJson.put("parameters", parameters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
