/*
 * Sends every request through one RequestQueue, created in a static initializer from the
 * application instance, so that instance must exist before this class is first used. json posts a
 * JSONObject, get issues a GET ByteArrayRequest to action.getUrl, and upfile passes work to Upload
 * instead of the queue. The listener factories turn a successful body into a JSONObject, load it
 * into the caller's HttpResponse and return that same object with the int tag through getResult.
 * Failures go to requestError. The int tag only identifies the call in callbacks, while the Object
 * mark is the queue tag that cancelAll matches.
 */
package com.android.volley.attribute;

import com.android.upload.Upload;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zendefen.heartspa.HeartSpaApplication;
import com.zendefen.heartspa.util.LogUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {
    /**
     * Shared by all calls and never replaced after class initialisation.
     */
    private static RequestQueue queue;

    static {
        queue = Volley.newRequestQueue(HeartSpaApplication.getInstance());
    }

    /**
     * @param Url      网络请求地址
     * @param params  参数
     * @param listener 回调
     * @param Cache    缓存开关
     * @param tag      标签
     * @param mark
     */
    public static void json(String Url, JSONObject params, RequestListener listener,
                            HttpResponse response, boolean Cache, int tag, Object mark) {
        LogUtils.i(Url);
        // params must be non-null, because this toString call throws before any request is built.
        LogUtils.i(params.toString());
        // Volley's JsonObjectRequest sends POST when its JSON body is non-null, which the logging
        // above already requires.
        JsonObjectRequest objRequest = new JsonObjectRequest(Url, params,
                jsonresponseListener(listener, tag, response), responseError(listener));
        objRequest.setTag(mark);
        addRequest(objRequest, tag, Cache);
    }


    /**
     *
     * @param action   构建参数规则
     * @param response 解析json组装为对象
     * @param listener 回调
     * @param tag      判断来源
     * @param Cache    缓存开关
     */
    public static void get(HttpAction action, HttpResponse response,
                           RequestListener listener, int tag, boolean Cache) {
        LogUtils.i(action.getUrl());
        // No body and a null mark, so this request has no tag that cancelAll could match.
        ByteArrayRequest request = new ByteArrayRequest(Request.Method.GET,
                action.getUrl(), null, responseListener(listener, tag,
                response), responseError(listener), null);
        addRequest(request, tag, Cache);

    }


    public static void upfile(String pathOfPicture,HttpAction action,
                              HttpResponse response,RequestListener listener, int tag){
        LogUtils.i(action.getUrl());
        LogUtils.i("" + action.keyValue);
        // Only an Upload object is constructed here; the request queue and the Cache setting play
        // no part.
        new Upload(pathOfPicture, action.BASE, action.keyValue, listener, tag,response);

    }

    public static void addRequest(Request<?> request, Object tag, boolean Cache) {
        // The Cache flag decides whether Volley may store this response and serve it again.
        request.setShouldCache(Cache);
        queue.add(request);
    }

    public static void cancelAll(Object tag) {
        queue.cancelAll(tag);
    }

    /**
     * Fills and returns the very HttpResponse passed in, so the caller gets back its own object
     * with reposonJson set.
     */
    protected static Response.Listener<JSONObject> jsonresponseListener(
            final RequestListener listener, final int tag, final HttpResponse response) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                LogUtils.i(arg0 + "");
                response.setOnlyReposon(arg0);
                listener.getResult(tag, response);
            }

        };
    }



    protected static Response.Listener<byte[]> responseListener(final RequestListener l,
                                                       final int tag, final HttpResponse response) {
        return new Response.Listener<byte[]>() {

            @Override
            public void onResponse(byte[] arg0) {
                try {
                    // The body is decoded as UTF-8 before parsing; for example, the bytes of
                    // {"a":1} become a JSONObject with key a, while a body such as [1,2] fails
                    // because it is not an object.
                    String data = new String(arg0, "UTF-8");
                    LogUtils.i(data);
                    // On a JSON or encoding error, requestError is called instead of getResult.
                    response.setOnlyReposon(new JSONObject(data));
                    l.getResult(tag, response);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    l.requestError(new VolleyError(e));
                } catch (JSONException e) {
                    e.printStackTrace();
                    l.requestError(new VolleyError(e));
                }
            }
        };
    }

    /**
     * String-body counterpart of responseListener: no decoding step, since the body is parsed as
     * it arrives.
     */
    protected static Response.Listener<String> UpFileListener(final RequestListener l,
                                                     final int tag, final HttpResponse response) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                LogUtils.i(arg0);
                try {
                    // Unlike the byte listener, a parse failure here is not reported to the listener.
                    response.setOnlyReposon(new JSONObject(arg0));
                    l.getResult(tag, response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
    }


    protected static Response.ErrorListener responseError(final RequestListener listener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // Volley's error is passed through unchanged, so callers see the original failure
                // type.
                listener.requestError(e);
            }
        };
    }
}
