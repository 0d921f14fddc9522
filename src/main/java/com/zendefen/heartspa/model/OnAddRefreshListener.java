/*
 * Callback a page implements so another part of the app can make it reload.
 */
package com.zendefen.heartspa.model;

/**
 * 需要从外部触发刷新的页面实现
 */
public interface OnAddRefreshListener {

	public void AddRefreshListener();
}
