/*
 * Reads only the int code from the reply's data object; a missing or non-numeric code throws
 * JSONException.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationOneResponse extends HttpResponse {
    public int code;

    @Override
    protected void jsonToObject() throws JSONException {
        JSONObject ob = reposonJson.getJSONObject("data");
        code = ob.getInt("code");
    }
}
