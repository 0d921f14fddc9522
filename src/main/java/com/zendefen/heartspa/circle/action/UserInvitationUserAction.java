/*
 * Uses the same body layout as the expert invitation but targets QzService userInvitationUser:
 * auth id, group id, message and beUserIds inside parameters.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInvitationUserAction extends HttpAction {
    @Override
    public String getAddress() {
        return "";
    }

    public UserInvitationUserAction(String groupId, String messgae, String redPackets, String beUserIds) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$userInvitationUser");
            JSONObject parameters = new JSONObject();
            // auth_id is put first, with no emptiness check, so it is sent whatever its value.
            parameters.put("auth_id", Datas.auth_id);
            parameters.put("groupId", groupId);
            parameters.put("message", messgae);
            // groupId arrives as a String here, so it is serialized as a JSON string.
            parameters.put("beUserIds", beUserIds);
            this.objectJson.put("parameters", parameters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
