/*
 * Builds a QzService userSetMsgType request that sends a group id, a message type and
 * Datas.auth_id as parameters of the inherited objectJson.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class XxSzDialogAction extends HttpAction {
    public XxSzDialogAction(int groupId, int msgType) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$userSetMsgType");
            JSONObject parameters = new JSONObject();
            parameters.put("groupId", groupId);
            // msgType is forwarded as an int, with no check on which values the server accepts.
            parameters.put("msgType", msgType);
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
