package com.dorterio.intentfilter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

public class IntentfilterModule extends KrollModule
{
	// Standard Debugging variables
	private static final String LCAT = "IntentfilterModule";
	private static final boolean DBG = TiConfig.LOGD;
	
	
	/**
	 * The activity that starts the mail intent; showFilter refreshes it to the current activity.
	 */
	Activity appContext = TiApplication.getAppCurrentActivity();
	
	public IntentfilterModule()
	{
		super();
	}

	// Called when the app is created
    public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}
	
	// examples of module methods, expect you to change these
	
    // Example: module.example();
	public String example()
	{
		Log.d(LCAT, "example called");
		return "hello world";
	}
	
	// Example: module.showFilter(emailAddress);
	public void showFilter(String emailAddress)
	{
		System.out.println("Uri generated:"+Uri.parse("mailto:"+emailAddress));
		appContext = TiApplication.getAppCurrentActivity();
        Intent sendingIntent = new Intent();
	    sendingIntent.setType("message/rfc822");
	    sendingIntent.setData(Uri.parse("mailto:"+emailAddress));
	    sendingIntent.setAction(Intent.ACTION_SENDTO);
	    try {
	        appContext.startActivity(sendingIntent);
	    } catch (ActivityNotFoundException e) {
	        Log.e(LCAT, "No app handles " + sendingIntent.getData());
	    }
		
		
		
	}
	
	// Example: var message = module.exampleProp;
	// this just returns, expect you to change this
	public String getExampleProp()
	{
		Log.d(LCAT, "get example property");
		return "hello world";
	}
	

	// Example: module.exampleProp = message;
	// this does nothing, expect you to change this
	public void setExampleProp(String value)
	{
		Log.d(LCAT, "set example property: " + value);
	}
	
	

}
