/*
 * Builds a QzService getExpertPersonalInfoById request whose parameters hold only the expert id;
 * unlike most actions here, it sends no Datas.auth_id.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class GetXqAction extends HttpAction {
    public GetXqAction(int expertId) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$getExpertPersonalInfoById");
            JSONObject parameters = new JSONObject();
            parameters.put("expertId", expertId);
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
