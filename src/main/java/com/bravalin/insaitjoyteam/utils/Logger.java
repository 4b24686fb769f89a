/*
 * Thin wrappers over android.util.Log that write only while BaseApp.mDebuggable is true. Each
 * method reads the flag on every call, so changing it takes effect at once.
 */
package com.bravalin.insaitjoyteam.utils;

import android.util.Log;

import com.bravalin.insaitjoyteam.base.BaseApp;

public class Logger
{
	public static void d(String s, String s2)
	{
		// Concatenating with an empty string turns a null tag or message into the text "null"
		// before it reaches Log.
		if (BaseApp.mDebuggable)
			Log.d(s + "", "" + s2);
	}
	public static void i(String s, String s2)
	{
		if (BaseApp.mDebuggable)
			Log.i(s + "", "" + s2);
	}
	public static void w(String s, String s2)
	{
		if (BaseApp.mDebuggable)
			Log.w(s + "", "" + s2);
	}
	public static void e(String s, String s2)
	{
		if (BaseApp.mDebuggable)
			Log.e(s + "", "" + s2);
	}
	public static void v(String s, String s2)
	{
		if (BaseApp.mDebuggable)
			Log.v(s + "", "" + s2);
	}
	/**
	 * Uses the fixed tag AsyncHttpClient and prefixes the throwable's message; a null t throws
	 * NullPointerException while the flag is on.
	 */
	public static void e(Throwable t){
		if (BaseApp.mDebuggable)
			Log.e("AsyncHttpClient", "Message: " + t.getMessage(), t);
	}
	public static void e(String s, String s2, Throwable t){
		if (BaseApp.mDebuggable)
			Log.e(s, s2, t);
	}
	

}
