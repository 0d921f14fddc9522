/*
 * Builds a request for a different service than the other actions, SalesmanUserService
 * userBinding, sending Datas.auth_id together with the user type and the user id to bind.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class PeopleEwmAction extends HttpAction {
    public PeopleEwmAction(int userType, int userId) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.SalesmanUserService$userBinding");
            JSONObject parameters = new JSONObject();
            parameters.put("auth_id", Datas.auth_id);
            // userType and userId are passed through as JSON numbers with no validation of their
            // range.
            parameters.put("userType", userType);
            parameters.put("userId", userId);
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
