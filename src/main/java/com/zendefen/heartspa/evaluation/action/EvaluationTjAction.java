/*
 * Builds a submitResultForGroup request that sends a user's scores for a test type within a test
 * item and organisation. It has the same shape as EvaluationDataMyAction, with testItemId and
 * orgId added.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团体提交测评
 */
public class EvaluationTjAction extends HttpAction {

    /**
     * typeId must be non-null; calling equals on null throws outside the catch.
     */
    public EvaluationTjAction(String typeId,String testItemId,String orgId,String age, String gender, String isChild,String scores) {
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$submitResultForGroup");
            JSONObject object = new JSONObject();
            object.put("typeId", typeId);
            object.put("auth_id", Datas.auth_id);
            object.put("testItemId", testItemId);
            object.put("orgId", orgId);
            // age, gender and isChild are sent only when typeId equals "2"; otherwise they are
            // discarded.
            if (typeId.equals("2")){
                object.put("age",age);
                object.put("gender",gender );
                object.put("isChild", isChild);
            }
            object.put("scores", scores);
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
