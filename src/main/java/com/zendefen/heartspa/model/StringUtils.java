package com.zendefen.heartspa.model;

public class StringUtils {

//	a lone "、" becomes empty, otherwise a leading "、" is removed
	public static String getStringNull(String str){
	    // A null str throws NullPointerException. Only one leading 、 is removed.
	    if(str.equals("、")){
	        str = "";
	    }else{
	        if(str.startsWith("、")){
	            str = str.substring(1, str.length());
	        }
	    }
	    return str;
	}
}
