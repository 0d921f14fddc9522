/*
 * Builds a getOrgs request whose only parameter is the integer pid.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构数据
 */
public class PasswordOrgAction extends HttpAction {


    /**
     * No auth_id is attached; a JSONException is printed and leaves the action without parameters.
     */
    public PasswordOrgAction(int pid){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getOrgs");
            JSONObject object = new JSONObject();
            object.put("pid", pid);
            objectJson.put("parameters", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAddress() {
        return "";
    }
}
