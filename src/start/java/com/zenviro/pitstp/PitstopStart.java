package com.zenviro.pitstp;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts PitStop under Robolectric: the app comes from the manifest, PitstopActivity is launched,
 * and what came up is printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class PitstopStart
{
	@Test
	public void start()
	{
		Robolectric.buildActivity(PitstopActivity.class).setup();
		TiApplication app = TiApplication.getInstance();
		System.out.println("App: " + app.getAppInfo().getName() + " " + app.getAppInfo().getVersion());
		System.out.println("Current activity: " + TiApplication.getAppCurrentActivity().getClass().getName());
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			System.out.println("Module: " + info.getId());
		}
	}
}
