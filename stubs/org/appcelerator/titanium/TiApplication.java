// Stand-in for the Titanium runtime's TiApplication, the host of a Titanium app. It keeps the app's
// info and properties, and its current, root and foreground activity through Android's activity
// lifecycle callbacks.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.appcelerator.kroll.common.Log;

public abstract class TiApplication extends Application
{
	private static final String TAG = "TiApplication";
	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	private TiProperties appProperties;
	private Activity currentActivity;
	private Activity rootActivity;
	private boolean foreground;

	public static TiApplication getInstance()
	{
		return instance;
	}

	public static Activity getAppCurrentActivity()
	{
		return instance == null ? null : instance.currentActivity;
	}

	public static Activity getAppRootOrCurrentActivity()
	{
		return instance == null || instance.rootActivity == null ? getAppCurrentActivity() : instance.rootActivity;
	}

	public static boolean isCurrentActivityInForeground()
	{
		return instance != null && instance.foreground;
	}

	/**
	 * The Titanium TiApplication does far more setup when it is created; this stub only records
	 * the instance, opens the "titanium" properties and tracks activities.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		appProperties = new TiProperties(this, "titanium");
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle state)
			{
				currentActivity = activity;
				if (rootActivity == null && activity instanceof TiRootActivity) {
					rootActivity = activity;
				}
			}

			public void onActivityResumed(Activity activity)
			{
				currentActivity = activity;
				foreground = true;
			}

			public void onActivityPaused(Activity activity)
			{
				foreground = false;
			}

			public void onActivityDestroyed(Activity activity)
			{
				if (currentActivity == activity) {
					currentActivity = null;
				}
				if (rootActivity == activity) {
					rootActivity = null;
				}
			}

			public void onActivityStarted(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
		});
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	public TiProperties getAppProperties()
	{
		return appProperties;
	}

	protected void postAppInfo()
	{
		Log.i(TAG, "Starting " + appInfo.getName() + " " + appInfo.getVersion());
	}

	protected void postOnCreate()
	{
		Log.i(TAG, "Application created");
	}
}
