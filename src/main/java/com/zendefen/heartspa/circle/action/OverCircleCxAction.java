/*
 * Builds a paged QzService queryGroup search. Its parameters carry the index range, a mental type
 * id and the keyword, plus Datas.auth_id only when it is not empty.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class OverCircleCxAction extends HttpAction {
    public OverCircleCxAction(int firstIndex, int lastIndex, String keyWord, int mentalTypeId) {
        try {
            this.objectJson.put("actionName", "com.xlspa.service.mc.QzService$queryGroup");
            JSONObject parameters = new JSONObject();
            parameters.put("firstIndex", firstIndex);
            parameters.put("lastIndex", lastIndex);
            parameters.put("mentalTypeId", mentalTypeId);
            // When auth_id equals "" the key is omitted, so the body holds four parameters instead
            // of five; a null auth_id would throw NullPointerException here, which the catch below
            // does not handle.
            if (!Datas.auth_id.equals("")) {
                parameters.put("auth_id", Datas.auth_id);
            }
            // keyWord is sent as given, with no trimming or empty check.
            parameters.put("keyWord", keyWord);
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
