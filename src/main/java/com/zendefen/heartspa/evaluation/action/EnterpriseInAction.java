/*
 * Builds a paged request for queryUnitTestItems, listing the test items of the unit given by
 * unitId.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取某个单位的项目列表
 */
public class EnterpriseInAction extends HttpAction {


    /**
     * unitId is sent as a string; a null unitId leaves the key out, since org.json put removes a
     * key whose value is null.
     */
    public EnterpriseInAction(int firstIndex,int lastIndex,String unitId){
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$queryUnitTestItems");
            JSONObject object = new JSONObject();
            object.put("firstIndex", firstIndex);
            object.put("lastIndex", lastIndex);
            object.put("unitId", unitId);
            // isEnd is always 0; callers have no way to change it.
            object.put("isEnd", 0);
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
