/*
 * Callback pair: getResult gets the caller's int tag and the filled response, and requestError
 * gets failures.
 */
package com.android.volley.attribute;

import com.android.volley.VolleyError;

public interface RequestListener {

	public void getResult(int tag, HttpResponse result);

	public void requestError(VolleyError error);
}
