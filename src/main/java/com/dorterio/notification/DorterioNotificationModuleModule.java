package com.dorterio.notification;

import java.util.HashMap;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

/**
 * The push module that the app's JavaScript requires. GCMIntentService reports to the instance
 * created last, which fires the matching event to the JavaScript side.
 */
@Kroll.module(name = "DorterioNotificationModule", id = "com.dorterio.notification")
public class DorterioNotificationModuleModule extends KrollModule
{
	private static final String LCAT = "DorterioNotificationModule";

	private static final String REGISTER_EVENT = "registerC2dm";
	private static final String ERROR_EVENT = "error";
	private static final String MESSAGE_EVENT = "message";

	private static DorterioNotificationModuleModule instance = null;

	public DorterioNotificationModuleModule()
	{
		super();
		instance = this;
	}

	// Null until the JavaScript side has required the module.
	public static DorterioNotificationModuleModule getInstance()
	{
		return instance;
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}

	public void sendSuccess(String registrationId)
	{
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("registrationId", registrationId);
		fireEvent(REGISTER_EVENT, data);
	}

	public void sendError(String error)
	{
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("error", error);
		fireEvent(ERROR_EVENT, data);
	}

	public void sendMessage(HashMap messageData)
	{
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("data", messageData);
		fireEvent(MESSAGE_EVENT, data);
	}
}
