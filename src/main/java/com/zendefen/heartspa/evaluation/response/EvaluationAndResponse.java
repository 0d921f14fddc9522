/*
 * Reads code from the data object and, only when it is 0, an int count; otherwise count keeps its
 * prior value, which is 0 on a fresh instance.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationAndResponse extends HttpResponse {

    public int code;
    public int count;

    @Override
    protected void jsonToObject() throws JSONException {
        JSONObject ob = reposonJson.getJSONObject("data");
        code = ob.getInt("code");
        if (code == 0) {
            count = ob.getInt("count");
        }
    }
}
