/*
 * A Volley request that returns the response body as raw bytes and builds its outgoing body from
 * the kind of object it is given. A String is sent as UTF-8. A RequestParams has its HttpEntity
 * written out, and that entity also supplies the content type. A Map goes to Volley's own form
 * encoding through getParams. The constructor takes the entity out of a RequestParams once, and
 * getParams, getBodyContentType and getBody each branch on that entity and on the body's type.
 * Response bytes go unchanged to the listener, with a cache entry built from the headers.
 */
package com.android.volley.attribute;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zendefen.heartspa.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * Construct a improved Request to make a HTTP request
 * 
 * @param method
 *            the HTTP method to use
 * @param url
 *            URL to fetch the string at
 * @param postBody
 *            RequestParams or the value of getParams
 * @param listener
 *            listener Listener to receive the raw byte response
 * @param errorListener
 *            Error listener, or null to ignore errors
 */
class ByteArrayRequest extends Request<byte[]> {

	/**
	 * Its runtime type picks the encoding in getBody; null or an unhandled type falls back to
	 * Volley's default body.
	 */
	private Object mPostBody = null;
	/**
	 * Set only when the body is a RequestParams; any other body type leaves it null.
	 */
	private HttpEntity httpEntity = null;
	private final Response.Listener<byte[]> mListener;

	public ByteArrayRequest(int method, String url, Object postBody,
			Response.Listener<byte[]> listener, Response.ErrorListener errorListener, Object mark) {
		super(method, url, errorListener);
		setTag(mark);
		mPostBody = postBody;
		mListener = listener;
		if (mPostBody != null && mPostBody instanceof RequestParams) {
			httpEntity = ((RequestParams) mPostBody).getEntity();
		}
		try {
			getParams();
		} catch (AuthFailureError e1) {
			e1.printStackTrace();
		}

	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// A Map body is used only when there is no entity, and the unchecked cast assumes String
		// keys and values.
		if (httpEntity == null && mPostBody != null
				&& mPostBody instanceof Map) {
			return (Map<String, String>) mPostBody;
		}
		return null;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();

		// Volley's default is the immutable empty map, so it is swapped for a new HashMap that
		// callers can add to.
		if (headers == null || headers.equals(Collections.emptyMap())) {
			headers = new HashMap<String, String>();
		}

		return headers;
	}

	@Override
	public String getBodyContentType() {
		// The content type is read from the entity's own header; with no entity this returns null
		// instead of Volley's default.
		return httpEntity != null ? httpEntity.getContentType().getValue()
				: null;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] bs = null;

		// The String branch runs first, so a String body wins over everything else, and an empty
		// string sends no body at all.
		if (mPostBody != null && mPostBody instanceof String) {
			String postString = (String) mPostBody;
			if (postString.length() == 0) {
				return bs;
			}
			try {
				// If UTF-8 encoding fails, execution falls through to the entity and default
				// branches below.
				return bs = postString.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// The whole entity is buffered in memory, and an IOException gives a null body.
		if (httpEntity != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				httpEntity.writeTo(baos);
			} catch (IOException e) {
				e.printStackTrace();
				return bs;
			}
			bs = baos.toByteArray();
		} else {
			// Volley's base getBody encodes the Map returned by getParams, or gives null when
			// getParams returns null.
			bs = super.getBody();
		}
		return bs;
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		LogUtils.i(String.valueOf(response.statusCode));
		LogUtils.i(response.data.toString());
		return Response.success(response.data,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(byte[] response) {
		mListener.onResponse(response);
	}
}
