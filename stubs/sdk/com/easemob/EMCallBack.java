/*
 * Stand-in for the Easemob chat SDK's callback for log-in, log-out and other chat operations.
 */
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
