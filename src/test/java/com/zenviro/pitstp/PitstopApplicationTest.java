/*
 * Launches PitstopActivity under Robolectric and checks that this created the app from the
 * manifest as a PitstopApplication with its name, version, current activity and asset crypt, and
 * that eight external modules are registered in a set order.
 */
package com.zenviro.pitstp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PitstopApplicationTest
{
	@Test
	public void startCreatesTheAppAndLaunchesPitstopActivity()
	{
		PitstopActivity activity = Robolectric.buildActivity(PitstopActivity.class).setup().get();

		TiApplication app = TiApplication.getInstance();
		// Robolectric's application object is the Titanium app instance, so
		// TiApplication.getInstance needs no separate setup.
		assertSame(RuntimeEnvironment.getApplication(), app);
		assertTrue(app instanceof PitstopApplication);
		assertEquals("PitStop", app.getAppInfo().getName());
		assertEquals("1.0.0", app.getAppInfo().getVersion());
		assertSame(activity, TiApplication.getAppCurrentActivity());
		assertTrue(KrollAssetHelper.getAssetCrypt() instanceof AssetCryptImpl);

		// Compared as lists, so both the V8 runtime's external modules and the custom module infos
		// must give these ids in this order.
		List<String> ids = List.of("dk.napp.drawer", "com.dorterio.notification", "facebook", "ti.map",
			"com.dorterio.intentfilter", "ti.miga.sms.receive", "analytics.google", "ti.googleplus");
		assertEquals(ids, new ArrayList<>(((V8Runtime) KrollRuntime.getInstance()).getExternalModules().keySet()));
		List<String> infoIds = new ArrayList<>();
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			infoIds.add(info.getId());
		}
		assertEquals(ids, infoIds);
	}
}
