/*
 * Builds a QzService getGroupUserList request that carries just the int group id, with no
 * Datas.auth_id and no index range.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class OverCircleUserAction extends HttpAction {
    public OverCircleUserAction(int groupId) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$getGroupUserList");
            JSONObject parameters = new JSONObject();
            parameters.put("groupId", groupId);
            // parameters goes in last, after its single key, so objectJson holds either a complete
            // parameters object or none.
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
