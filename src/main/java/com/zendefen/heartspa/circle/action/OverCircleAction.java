/*
 * Builds the QzService getGroupByMentalTypeId request, which sends a mental type id together with
 * Datas.auth_id inside the parameters object of the inherited objectJson.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class OverCircleAction extends HttpAction {
    public OverCircleAction(int mentalTypeId) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$getGroupByMentalTypeId");
            JSONObject parameters = new JSONObject();
            parameters.put("mentalTypeId", mentalTypeId);
            // Unlike the keyword search and expert group list actions, this one adds auth_id even
            // when it equals the empty string.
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
