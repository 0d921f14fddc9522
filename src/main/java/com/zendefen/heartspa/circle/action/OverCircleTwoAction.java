/*
 * Builds a QzService getGroupExpertList request whose only parameter is the int group id; no auth
 * id and no paging bounds are sent.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class OverCircleTwoAction extends HttpAction {
    public OverCircleTwoAction(int groupId) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$getGroupExpertList");
            JSONObject parameters = new JSONObject();
            parameters.put("groupId", groupId);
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
