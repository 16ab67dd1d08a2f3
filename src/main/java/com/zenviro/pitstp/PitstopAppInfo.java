/*
 * Supplies fixed application metadata to the Titanium runtime through ITiAppInfo. Every getter
 * returns a constant, so a value changes only by editing the code here.
 */
package com.zenviro.pitstp;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class PitstopAppInfo implements ITiAppInfo
{
	
	private static final String LCAT = "AppInfo";
	/**
	 * The application argument is neither stored nor used, so creating an instance has no side
	 * effects.
	 */
	public PitstopAppInfo(TiApplication app)
	{
	}
	public String getDeployType() {
		return "production";
	}
	public String getId() {
		return "com.zenviro.pitstp";
	}
	public String getName() {
		return "PitStop";
	}
	public String getVersion() {
		return "1.0.0";
	}
	public String getPublisher() {
		return "janedoe";
	}
	public String getUrl() {
		return "http://";
	}
	public String getCopyright() {
		return "2015 by janedoe";
	}
	public String getDescription() {
		return "undefined";
	}
	public String getIcon() {
		return "appicon.png";
	}
	/**
	 * Returning true here is what tells the runtime that analytics are enabled for the app.
	 */
	public boolean isAnalyticsEnabled() {
		return true;
	}
	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}
	public boolean isFullscreen() {
		return false;
	}
	public String getBuildType() {
		return "";
	}
}
