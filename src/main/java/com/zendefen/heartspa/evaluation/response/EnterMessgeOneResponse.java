/*
 * Reads only code and msg from the reply's data object; both keys are required, and msg is read
 * first.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterMessgeOneResponse extends HttpResponse {
    public String msg;
    public int code;

    @Override
    protected void jsonToObject() throws JSONException {
        JSONObject ob = reposonJson.getJSONObject("data");
        msg = ob.getString("msg");
        code = ob.getInt("code");
    }
}
