/*
 * Drives GCMIntentService through the stub GCMBaseIntentService with registration and receive
 * intents, and checks what reaches DorterioNotificationModuleModule, the app properties and the
 * notification manager. requireModule and dropModule decide whether the module's static instance
 * exists, since the tests check behaviour both without and with one. fired records the arguments
 * of the last firing of each event. message() waits for the service's background work and
 * main-looper posts before reading the posted notification.
 */
package com.dorterio.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.appcelerator.titanium.TiApplication;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest
{
	/**
	 * Keyed by event name; a later firing of the same event overwrites the earlier arguments,
	 * which the error test relies on.
	 */
	private final Map<String, HashMap> fired = new HashMap<>();

	/** Creates the module as the JS side's require() would, and listens to its events. */
	private void requireModule()
	{
		DorterioNotificationModuleModule module = new DorterioNotificationModuleModule();
		for (String event : List.of("registerC2dm", "unregister", "error", "message")) {
			// The listener stores the args map the module passed to fireEvent, for example
			// registrationId for registerC2dm.
			module.addEventListener(event, (krollObject, args) -> fired.put(event, args));
		}
	}

	/** Leaves no module instance, as before the JS side's require(). */
	private static void dropModule() throws Exception
	{
		// The static field set by the module's constructor is cleared by reflection, because the
		// class offers no way to clear it.
		Field instance = DorterioNotificationModuleModule.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Hands an intent to GCMIntentService as the GCM service would. */
	private static void deliver(Intent intent)
	{
		// handleIntent runs onHandleIntent on this thread, so the stub's dispatch and the
		// service's callbacks have finished when deliver returns.
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	private static Intent registration(String key, String value)
	{
		// The stub picks the callback by which extra is set: registration_id first, then
		// unregistered, then error.
		return new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(key, value);
	}

	/** Delivers a message, lets SendNotification run, and returns the notification it posted. */
	private static Notification message(String... extras) throws Exception
	{
		NotificationManager manager = (NotificationManager) TiApplication.getInstance()
			.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears earlier notifications so that the one returned comes from this message, and an
		// empty list means none was posted.
		manager.cancelAll();
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
		// Extras come as key, value pairs; an odd count would index past the end of the array and
		// throw.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		deliver(intent);
		// SERIAL_EXECUTOR runs tasks one at a time in order, so once this empty task completes,
		// the work queued before it by SendNotification, such as an image download, has finished;
		// the 10 second bound fails the test instead of hanging it.
		FutureTask<Void> downloaded = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(downloaded);
		downloaded.get(10, TimeUnit.SECONDS);
		// Idling the main looper runs anything the background step posted back, before the manager
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		return posted.isEmpty() ? null : posted.get(0);
	}

	private static String template(Notification notification)
	{
		// Notification builders record the style's class name under EXTRA_TEMPLATE, so null means
		// no style was set.
		return notification.extras.getString(Notification.EXTRA_TEMPLATE);
	}

	@Test
	public void registrationIdReachesTheModuleOrIsKeptWithoutOne() throws Exception
	{
		// Without a module the registration id is kept in the app property PushNotificationRegID;
		// with one it arrives as registerC2dm.
		dropModule();
		deliver(registration("registration_id", "reg-1"));
		assertEquals("reg-1", TiApplication.getInstance().getAppProperties().getString("PushNotificationRegID", null));

		requireModule();
		deliver(registration("registration_id", "reg-2"));
		assertEquals("reg-2", fired.get("registerC2dm").get("registrationId"));
	}

	@Test
	public void unregistrationFiresUnregisterAndNeedsNoModule() throws Exception
	{
		// The first delivery only has to complete without a module; the second must fire
		// unregister.
		dropModule();
		deliver(registration("unregistered", "reg-1"));
		requireModule();
		deliver(registration("unregistered", "reg-1"));
		assertTrue(fired.containsKey("unregister"));
	}

	@Test
	public void errorsReachTheModuleAndNeedNoModule() throws Exception
	{
		dropModule();
		deliver(registration("error", "ACCOUNT_MISSING"));
		// SERVICE_NOT_AVAILABLE goes to onRecoverableError in the stub rather than onError, yet
		// the test expects both codes to arrive as the error event.
		deliver(registration("error", "SERVICE_NOT_AVAILABLE"));
		requireModule();
		deliver(registration("error", "ACCOUNT_MISSING"));
		assertEquals("ACCOUNT_MISSING", fired.get("error").get("error"));
		deliver(registration("error", "SERVICE_NOT_AVAILABLE"));
		assertEquals("SERVICE_NOT_AVAILABLE", fired.get("error").get("error"));
	}

	@Test
	public void messagePostsItsNotificationAndReachesTheModule() throws Exception
	{
		requireModule();
		// Keys with the data. prefix arrive without it, in the notification, in the forwarded map
		// and in the saved JSON, while the other tests pass plain keys.
		Notification notification = message("data.title", "Pit stop", "data.message", "Your car is ready",
			"ticker", "Ready", "showActionButton", "true", "textActionButton", "Book now", "bigDescription", "true", "vibrate", "true");

		assertEquals("Pit stop", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Your car is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Ready", notification.tickerText.toString());
		assertEquals("Book now", notification.actions[0].title.toString());
		assertEquals(Notification.BigTextStyle.class.getName(), template(notification));
		// vibrate true adds DEFAULT_VIBRATE to DEFAULT_LIGHTS, which the plain message below has
		// alone.
		assertEquals(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS, notification.defaults);
		HashMap data = (HashMap) fired.get("message").get("data");
		assertEquals("Pit stop", data.get("title"));
		JSONObject saved = new JSONObject(TiApplication.getInstance().getAppProperties()
			.getString("com.dorterio.notification.last_data", "{}"));
		assertEquals("Your car is ready", saved.getString("message"));
	}

	@Test
	public void plainMessageHasNoActionNoStyleAndTheDefaultSound() throws Exception
	{
		requireModule();
		GCMIntentService.appContext = null; // the class loaded while no activity was current
		// With appContext cleared, soundFile horn is expected to give the default notification
		// sound, and the false flags give no action and no style.
		Notification notification = message("title", "Pit stop", "message", "Your car is ready",
			"showActionButton", "false", "bigDescription", "false", "soundFile", "horn");
		assertNull(notification.actions);
		assertNull(template(notification));
		assertEquals(Notification.DEFAULT_LIGHTS, notification.defaults);
		assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notification.sound);
	}

	@Test
	public void downloadedBigImageGivesBigPictureStyle() throws Exception
	{
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system choose a free port, which is read back for the URL; the handler
		// serves the 4x4 PNG made just above.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/car.png", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		try {
			requireModule();
			// With big_image set, bigDescription gives BigPictureStyle instead of the BigTextStyle
			// of the first message test; message() waits for the download through the serial
			// executor.
			Notification notification = message("title", "Pit stop", "message", "Your car is ready", "bigDescription", "true",
				"big_image", "http://127.0.0.1:" + server.getAddress().getPort() + "/car.png");
			assertEquals(Notification.BigPictureStyle.class.getName(), template(notification));
		} finally {
			// Stops the server at once, even when an assertion failed.
			server.stop(0);
		}
	}

	@Test
	public void messageWithoutMessageKeyIsSilentButSavedAndForwarded() throws Exception
	{
		requireModule();
		// A message without a message key posts no notification, yet its data is still forwarded
		// and saved under last_data.
		assertNull(message("title", "Sync"));
		HashMap data = (HashMap) fired.get("message").get("data");
		assertEquals("Sync", data.get("title"));
		assertEquals("Sync", new JSONObject(TiApplication.getInstance().getAppProperties()
			.getString("com.dorterio.notification.last_data", "{}")).getString("title"));
	}
}
