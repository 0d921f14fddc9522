/*
 * Stand-in for the Easemob chat demo's older entry screen: the same as
 * com.easemob.chatuidemo.ui.SplashActivity.
 */
package com.easemob.chatuidemo.activity;

public class SplashActivity extends com.easemob.chatuidemo.ui.SplashActivity {
}
