/*
 * Checks IntentfilterModule and the two ExampleProxy classes under Robolectric, with a
 * PitstopActivity set up before each test so that the Titanium app and a current activity exist.
 * The mail test follows which activity showFilter starts its intent from. The layout tests share
 * layOut, which builds each proxy's view from a creation dict and lays it out with two fixed-size
 * children in a fixed-size parent. PROXIES lets every layout check run once for each proxy class.
 */
package com.dorterio.intentfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.zenviro.pitstp.PitstopActivity;

import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntentfilterModuleTest
{
	/**
	 * Factories rather than instances, so each loop pass and each case gets a fresh proxy; the
	 * second names the ti.googleplus class, which shares the simple name.
	 */
	private static final List<Supplier<TiViewProxy>> PROXIES =
		List.of(ExampleProxy::new, ti.googleplus.ExampleProxy::new);

	/**
	 * Kept so the mail test can tear down the activity that start() set up.
	 */
	private ActivityController<PitstopActivity> controller;
	private PitstopActivity activity;

	@Before
	public void start()
	{
		controller = Robolectric.buildActivity(PitstopActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void showFilterStartsMailFromTheActivityCurrentThen()
	{
		// Destroying the first activity before a second is built shows that showFilter looks up
		// the activity current at call time, since the module is constructed before that second
		// activity exists.
		controller.pause().stop().destroy();
		IntentfilterModule module = new IntentfilterModule();
		PitstopActivity current = Robolectric.buildActivity(PitstopActivity.class).setup().get();
		module.showFilter("crew@pitstop.test");

		// Robolectric records a started intent on the activity that started it, so reading it from
		// current proves which activity was used.
		Intent sent = shadowOf(current).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sent.getAction());
		assertEquals("mailto:crew@pitstop.test", sent.getDataString());

		// With no mail app installed, the intent finds no activity and nothing starts.
		shadowOf(current.getApplication()).checkActivities(true);
		module.showFilter("crew@pitstop.test");
		assertNull(shadowOf(current).getNextStartedActivity());
		assertEquals("hello world", module.example());
		module.setExampleProp("changed");
		assertEquals("hello world", module.getExampleProp());
	}

	/** Creates the proxy with a dict as the JS side would, and its view inside a 200x100 parent with two 30x10 children. */
	private TiUIView layOut(TiViewProxy proxy, String layout, View first, View second)
	{
		HashMap<String, Object> dict = new HashMap<>();
		dict.put("message", "hello");
		// A null layout leaves the key out, so the proxy sees no layout property at all, which the
		// last case of layoutPropertyPicksTheArrangement checks.
		if (layout != null) {
			dict.put("layout", layout);
		}
		proxy.handleCreationDict(new KrollDict(dict));
		TiUIView view = proxy.createView(activity);
		// Both example proxies' native views must be TiCompositeLayouts, or this cast fails the
		// test.
		TiCompositeLayout nativeView = (TiCompositeLayout) view.getNativeView();
		nativeView.addView(first, new ViewGroup.LayoutParams(30, 10));
		nativeView.addView(second, new ViewGroup.LayoutParams(30, 10));
		// The parent uses the default arrangement; measuring it with EXACTLY 200 by 100 and laying
		// it out at 0,0 fixes the positions that getLeft and getTop report afterwards.
		TiCompositeLayout parent = new TiCompositeLayout(activity, LayoutArrangement.DEFAULT);
		parent.addView(nativeView);
		parent.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
		parent.layout(0, 0, 200, 100);
		return view;
	}

	@Test
	public void exampleViewsAreCompositeLayoutsThatFillTheirParent()
	{
		for (Supplier<TiViewProxy> create : PROXIES) {
			TiViewProxy proxy = create.get();
			View second = new View(activity);
			TiUIView view = layOut(proxy, "vertical", new View(activity), second);

			// The view fills its 200x100 parent, and with vertical layout the second 30x10 child
			// sits below the first, at top 10.
			assertEquals(200, view.getNativeView().getWidth());
			assertEquals(100, view.getNativeView().getHeight());
			assertEquals(10, second.getTop());
			if (proxy instanceof ExampleProxy) {
				((ExampleProxy) proxy).setMessage("changed");
				((ExampleProxy) proxy).printMessage("printed");
				assertEquals("Hello World from my module", ((ExampleProxy) proxy).getMessage());
			} else {
				((ti.googleplus.ExampleProxy) proxy).setMessage("changed");
				((ti.googleplus.ExampleProxy) proxy).printMessage("printed");
				assertEquals("Hello World from my module", ((ti.googleplus.ExampleProxy) proxy).getMessage());
			}
		}
	}

	@Test
	public void layoutPropertyPicksTheArrangement()
	{
		// Each case is layout, expected left and expected top of the second child: horizontal puts
		// it right of the 30-wide first child at left 30, while grid and no layout both leave it
		// at 0,0, over the first.
		Object[][] cases = {
			{ "horizontal", 30, 0 },
			{ "grid", 0, 0 },
			{ null, 0, 0 },
		};
		for (Supplier<TiViewProxy> create : PROXIES) {
			for (Object[] c : cases) {
				View second = new View(activity);
				layOut(create.get(), (String) c[0], new View(activity), second);
				assertEquals(c[1], second.getLeft());
				assertEquals(c[2], second.getTop());
			}
		}
	}
}
