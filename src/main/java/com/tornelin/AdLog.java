/*
 * Static logging gate that, once enabled, sends each message to three places: Android Log at the
 * matching level, a static two-String method of a class looked up by name at runtime, and an
 * optional Handler as a Bundle holding the tag and text. All state is static and shared by every
 * caller: the enabled flag, a text prefix and the handler. setHandler and setPreText only affect
 * messages logged after they are called. readLog fetches accumulated text from the same
 * runtime-looked-up class.
 */
package com.tornelin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.Date;

public class AdLog {

    private static final String EMPTY = "";

	/**
	 * Logging starts off; d, e, i, v, w, printStackTrace and timeTracK all do nothing until
	 * enableLog(true).
	 */
	private static boolean logEnabled = false; 
    /**
     * Prefix the level methods put in front of each message; printStackTrace and timeTracK do not
     * add it to their Log output.
     */
    private static String preText = EMPTY;
    /**
     * When null, messages go only to Android Log and the reflected logger.
     */
    private static Handler handler;
    
    /**
     * Each call builds a new Message whose Bundle stores the tag and text under two decoded keys,
     * so a receiving handler must read them with the same keys; the message is queued to the
     * handler's thread.
     */
    private static void sendToHandler(String tag,String message){
		if(handler != null){
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString(AdJSInterface.decode(EMPTY), tag);
			bundle.putString(AdEncryption.decode(EMPTY), preText+message);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
    
    //Log.d
    @SuppressWarnings("unused")    
    public static void d(String tag,String message) {
        // Same three-sink order as e, i, v and w: Android Log first, then the reflected logger,
        // then the handler.
        if(logEnabled) {
            Log.d(tag,preText+message);
            invokeLogger(tag,preText+message);
            sendToHandler(tag, preText+message);
        }
    }
    
    //Log.e
    @SuppressWarnings("unused")
    public static void e(String tag,String message) {
        if(logEnabled) {
            Log.e(tag,preText+message);
            invokeLogger(tag,preText+message);
            sendToHandler(tag, preText+message);
        }
    }
        
    //Log enabling
    public static void enableLog(boolean enable) {
        // The change is logged before the flag is updated and without checking it, so it is
        // recorded both when enabling and when disabling.
        Log.i(EMPTY,AdJSInterface.decode(EMPTY)+enable);
        invokeLogger(EMPTY,AdEncryption.decode(EMPTY)+enable);
        logEnabled = enable;
    }

    /**
     * The class and its static (String, String) method are looked up again on every call and
     * invoked with a null receiver; any failure, such as a missing class or method, is swallowed
     * so logging continues.
     */
    private static void invokeLogger(String TAG, String logText)
    {
        try
        {
            Class<?> logger = Class.forName(EMPTY);
            Method m = logger.getMethod(AdEncryption.decode(EMPTY), String.class,String.class);
            m.invoke(null, TAG, logText);
        }
        catch (Exception e) {}
    }

    //Log.i
    @SuppressWarnings("unused")
    public static void i(String tag,String message) {

        if(logEnabled) {
            Log.i(tag,preText+message);
            invokeLogger(tag,preText+message);
            sendToHandler(tag, preText+message);
        }
    }

    
    //Print Stack Trace
    @SuppressWarnings("unused")
    public static void printStackTrace(String TAG,Exception e) {
        if(logEnabled) {
                // Renders the whole trace, including causes, into one string so all three sinks
                // receive it as a single message at debug level.
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace( printWriter );
                String stackTrace = writer.toString();
                Log.d(TAG, stackTrace);
                invokeLogger(TAG, stackTrace);
                sendToHandler(TAG, stackTrace);
        }
    }

    /**
     * Returns whatever the no-argument static method returns (null stays null), or the empty
     * default if lookup, invocation or the String cast fails.
     */
    public static String readLog() {

    	String logsText = EMPTY;
        try
        {
			Class<?> logger = Class.forName(EMPTY);
			Method m = logger.getMethod(AdJSInterface.decode(EMPTY));
			logsText = (String) m.invoke(null);
        }
        catch (Exception e) {}
        return logsText;
    }
    //Handler

    public static void setHandler(Handler handler) {
        // Replaces any earlier handler; passing null stops forwarding.
        AdLog.handler = handler;
    }

    public static void setPreText(String preText){
        AdLog.preText = preText;
    }

    //TIme tracking
    public static void timeTracK(String message) {
        if(logEnabled) {
            // The timestamp is formatted with a decoded DateFormat pattern and logged at verbose
            // level under a fixed tag instead of a caller's tag.
            Date now = new Date();
            CharSequence sysTime = DateFormat.format(AdJSInterface.decode(EMPTY), now.getTime());
            Log.v(AdEncryption.decode(EMPTY), AdJSInterface.decode(EMPTY)+message+AdEncryption.decode(EMPTY)+sysTime);
            invokeLogger(AdJSInterface.decode(EMPTY), AdEncryption.decode(EMPTY)+message+AdJSInterface.decode(EMPTY)+sysTime);
            sendToHandler(AdEncryption.decode(EMPTY), AdJSInterface.decode(EMPTY)+message+AdEncryption.decode(EMPTY)+sysTime);
        }
    }
    //Log.v
    @SuppressWarnings("unused")

    public static void v(String tag,String message) {
        if(logEnabled) {
            Log.v(tag,preText+message);
            invokeLogger(tag,preText+message);
            sendToHandler(tag, preText+message);
        }
    }


    //Log.w
    @SuppressWarnings("unused")
    public static void w(String tag,String message) {
        if(logEnabled) {
            Log.w(tag,preText+message);
            invokeLogger(tag,preText+message);
            sendToHandler(tag, preText+message);
        }
    }
}
