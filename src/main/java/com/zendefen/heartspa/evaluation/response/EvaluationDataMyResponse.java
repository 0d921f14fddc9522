/*
 * Reads code and msg as text, then on code "0" reads testId and the nested test_result.type_id.
 * is_complete is never set here.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationDataMyResponse extends HttpResponse {
    public String code;
    public String msg;
    public int typeId;
    public int testId;
    public int is_complete;

    @Override
    protected void jsonToObject() throws JSONException {
        JSONObject ob = reposonJson.getJSONObject("data");
        code = ob.getString("code");
        msg = ob.getString("msg");
        // code is compared as a string; getString turns a numeric 0 into "0", so both forms match.
        if ("0".equals(code)) {
            testId = ob.getInt("testId");
            typeId = ob.getJSONObject("test_result").getInt("type_id");
        }
    }
}
