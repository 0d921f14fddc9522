/*
 * Reads code and msg from the reply's data object; both are required whatever the code value, and
 * code is read first.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationMessageResponse extends HttpResponse {
    public int code;
    public String msg;

    @Override
    protected void jsonToObject() throws JSONException {
        JSONObject ob = reposonJson.getJSONObject("data");
        code = ob.getInt("code");
        msg = ob.getString("msg");
    }
}
