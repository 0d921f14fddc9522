/*
 * Builds a submitResultForPerson request that sends one user's scores for a test type, tagged with
 * Datas.auth_id. When typeId is "2" it also carries age, gender and isChild.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交分数获取结果
 */
public class EvaluationDataMyAction extends HttpAction {


    /**
     * typeId must be non-null, since equals is called on it outside the JSONException catch.
     */
    public EvaluationDataMyAction(String typeId, String scores,String age,String gender,String isChild) {
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$submitResultForPerson");
            JSONObject object = new JSONObject();
            object.put("typeId", typeId);
            object.put("auth_id", Datas.auth_id);
            // For any other type, age, gender and isChild are ignored, so callers may pass
            // anything there.
            if (typeId.equals("2")){
                object.put("age",age );
                object.put("gender",gender);
                object.put("isChild",isChild);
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
