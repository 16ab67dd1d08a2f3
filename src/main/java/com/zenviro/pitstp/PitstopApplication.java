/*
 * Starts the Titanium application. After base setup it installs this app's metadata and an asset
 * decryptor, then registers the native bootstrap class of each bundled module with a new V8
 * runtime. It hands that configured runtime to KrollRuntime.init and only after postOnCreate runs
 * the modules' own app-creation hooks. Each hook is followed by a descriptive module record added
 * through KrollModule.addCustomModuleInfo.
 */
package com.zenviro.pitstp;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class PitstopApplication extends TiApplication
{
	private static final String TAG = "PitstopApplication";

	@Override
	public void onCreate() {
		super.onCreate();


		// The inherited appInfo field is assigned before postAppInfo runs, so that call sees this
		// app's metadata and not the base class default.
		appInfo = new PitstopAppInfo(this);
		postAppInfo();
		// The asset decryption hook is set before the runtime is created or initialised.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		V8Runtime v8Runtime = new V8Runtime();

		// Each registration pairs a module id string with the bootstrap class that loads that
		// module's native bindings. All of them happen before the runtime is passed to
		// KrollRuntime.init below.
		v8Runtime.addExternalModule("dk.napp.drawer",
			dk.napp.drawer.NappdrawerBootstrap.class);

		v8Runtime.addExternalModule("com.dorterio.notification",
			com.dorterio.notification.DorterioNotificationModuleBootstrap.class);

		v8Runtime.addExternalModule("facebook",
			facebook.FacebookBootstrap.class);

		v8Runtime.addExternalModule("ti.map",
			ti.map.MapBootstrap.class);

		v8Runtime.addExternalModule("com.dorterio.intentfilter",
			com.dorterio.intentfilter.IntentfilterBootstrap.class);

		v8Runtime.addExternalModule("ti.miga.sms.receive",
			ti.miga.sms.receive.TismsBootstrap.class);

		v8Runtime.addExternalModule("analytics.google",
			analytics.google.AnalyticsGoogleBootstrap.class);

		v8Runtime.addExternalModule("ti.googleplus",
			ti.googleplus.GoogleplusmoduleBootstrap.class);

		// The runtime passed here already holds all eight external module registrations made
		// above.
		KrollRuntime.init(this, v8Runtime);

		postOnCreate();

		// Modules with an onAppCreate hook receive the application here. The map and SMS receive
		// modules have no hook and get only a module info record.
		dk.napp.drawer.NappdrawerModule.onAppCreate(this);

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("nappslide", "dk.napp.drawer", "0f157d47-db5c-4891-8197-c851e8d329e0", "1.1.6", "Napp Drawer", "Jon Sample", "MIT", "Napp ApS"));

		com.dorterio.notification.DorterioNotificationModuleModule.onAppCreate(this);

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("dorterio_notification_module", "com.dorterio.notification", "598b48dd-320a-4b57-9bdf-3059997d0835", "1.2", "dorterio_notification_module", "devuser", "Specify your license", "Copyright (c) 2015 by Your Company"));

		facebook.TiFacebookModule.onAppCreate(this);

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("Facebook", "facebook", "e4f7ac61-1ee7-44c5-bc27-fa6876e2dce9", "4.0.5", "facebook", "Alex Sample and Chris Sample (Appcelerator)", "Apache License Version 2.0", "Copyright (c) 2014 by Alex Sample, Copyright (c) 2009-2015 by Appcelerator"));

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "2.2.2", "External version of Map module to support new Google Map v2 sdk", "Pat Sample", "Apache Public License v2", "Copyright (c) 2013 by Appcelerator, Inc."));

		com.dorterio.intentfilter.IntentfilterModule.onAppCreate(this);

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("intentfilter", "com.dorterio.intentfilter", "3dd8dbdc-3f52-4817-ba3b-40633e8455be", "1.1", "intentfilter", "Samplecorp", "Specify your license", "Copyright (c) 2015 by Your Company"));

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("tisms", "ti.miga.sms.receive", "0738c1da-339d-479c-9f72-a95c1eec9bf9", "1.0.0", "Receive SMS on Android", "Sam Sample", "Specify your license", "Copyright (c) 2014 by Your Company"));

		analytics.google.AnalyticsGoogleModule.onAppCreate(this);

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("analytics.google", "analytics.google", "6bdae9d9-4154-4d21-aacf-c0f95b193dae", "3.1.0", "Google Analytics for Titanium Appcelerator", "Lee Sample", "MIT", "Copyright (c) 2012 by Lee Sample"));

		ti.googleplus.GoogleplusmoduleModule.onAppCreate(this);

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("googleplusmodule", "ti.googleplus", "0cc91a69-26b1-4a05-a804-f800e28a0b9f", "1.1", "A module for google plus silent login with multiple Architectures support.", "Robin Sample", "2014-2015", "Samplecorp"));

	}


	/**
	 * The body is empty, so no verification of custom modules runs against the root activity.
	 */
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
