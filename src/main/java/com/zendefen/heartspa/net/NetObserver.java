package com.zendefen.heartspa.net;

/**
 * getResult and the code-16 and code-17 notifyError arrive on the UI thread. rePost and the offline
 * notifyError run on the thread that called excute.
 */
public interface NetObserver {
	/**
	 * 当前请求已经有请求，请重发
	 * 
	 * @param r
	 */
	void rePost(Request r);

	/** 成功获得数据 */
	void getResult(Request r);

	/**
	 * 通知错误
	 * 
	 * @param type
	 *            请求类型
	 * @param code
	 *            错误码
	 */
	void notifyError(int type, int code, String msg);
}
