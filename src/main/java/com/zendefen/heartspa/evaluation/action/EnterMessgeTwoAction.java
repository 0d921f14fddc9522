/*
 * Builds a paged request for getArticleReplys, fetching the replies to one article between
 * firstIndex and lastIndex. No auth_id is sent, so it does not depend on Datas.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取资讯评论回复
 */
public class EnterMessgeTwoAction extends HttpAction {

    /**
     * All three ints are sent as JSON numbers without any range or order check.
     */
    public EnterMessgeTwoAction(int firstIndex, int lastIndex, int articleId) {

        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$getArticleReplys");
            JSONObject object = new JSONObject();
            object.put("firstIndex", firstIndex);
            object.put("lastIndex", lastIndex);
            object.put("articleId", articleId);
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
