/*
 * Pulls code and then msg out of the response's data object. A missing key throws JSONException
 * and stops parsing at that point.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class NoProblemResponse extends HttpResponse {
    public int code;
    public String msg;

    @Override
    protected void jsonToObject() throws JSONException {
        JSONObject jo = reposonJson.getJSONObject("data");
        code = jo.getInt("code");
        msg = jo.getString("msg");
    }

}
