/*
 * Builds a request that posts a reply with the given text to one article through replyArticle,
 * tagged with the current Datas.auth_id.
 */
package com.zendefen.heartspa.evaluation.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评估评论
 */
public class EnterMessgeOneAction extends HttpAction {


    /**
     * auth_id is read at construction time; if a put throws, the exception is only printed and the
     * action is left without its parameters object.
     */
    public EnterMessgeOneAction(int articleId ,String content) {
        try {

            objectJson.put("actionName", "com.xlspa.service.mc.CpService$replyArticle");
            JSONObject object = new JSONObject();
            object.put("articleId", articleId);
            object.put("content", content);
            object.put("auth_id", Datas.auth_id);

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
