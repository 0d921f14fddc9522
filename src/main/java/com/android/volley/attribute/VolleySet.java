/*
 * Static helpers for requests: a fixed header map, a network check through the application's
 * ConnectivityManager, the app cache directory path, and a disk-size constant taken from the heap
 * limit. Each call builds its values fresh and keeps no state.
 */
package com.android.volley.attribute;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zendefen.heartspa.HeartSpaApplication;

import java.util.HashMap;
import java.util.Map;

public class VolleySet {

	/**
	 * The cast applies before the division; for example, a 268435456-byte heap limit gives
	 * 268435456 / 14 = 19173961 bytes.
	 */
	public final static int DEFAULT_DISK_USAGE_BYTES =(int) Runtime.getRuntime().maxMemory()/14;

	public static Map<String,String> getHeader(){
		// A new map is built on each call, so callers can change it without affecting later calls.
		Map<String,String> header = new HashMap<String,String>();

    	// HashMap keys are case-sensitive; the later content-type entry uses the same key,
    	// so it replaces this entry.
    	header.put("Content-type", "application/x-www-form-urlencoded");
    	header.put("te_version", "v1.0");
    	header.put("te_method", "doAction");
    	header.put("Accept", "application/json");
		header.put("Content-type", "text/json");
		return header;
    }
    
    /**
     * Returns false both when there is no active network and when one exists but reports itself
     * unavailable.
     */
    public static boolean getNetWorkStatus() {
    	ConnectivityManager manager = (ConnectivityManager)HeartSpaApplication.getInstance().
    			getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = manager.getActiveNetworkInfo();
    	if (info == null){
    		return false;
    	}else{
    		return info.isAvailable();
    	}
    }

	@SuppressLint("SdCardPath")
	public static String CacheRoute(Context context){
		// Absolute path of the app's private cache directory on internal storage.
		return context.getCacheDir().toString();
	}

}
