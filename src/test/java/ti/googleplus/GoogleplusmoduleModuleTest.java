/*
 * Tests GoogleplusmoduleModule and CustomActivity against the Play services stubs. In these stubs
 * Play services count as present only once their package is installed, and the client's connect()
 * answers on the main looper from the signed-in account that the account chooser stub keeps. The
 * helpers set up that state, run the main looper and play the system's part in a sign-in
 * resolution. Each test builds a PitstopActivity first, which is the activity the module uses for
 * resolutions and dialogs.
 */
package ti.googleplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.GridView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AccountChooserActivity;
import com.zenviro.pitstp.PitstopActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollFunction;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GoogleplusmoduleModuleTest
{
	/**
	 * What getProfileInformation gives once the account from addGoogleAccount is connected: name,
	 * email, gender, photo URL and a final flag, which is false with no client and true after
	 * sign-out in the tests below.
	 */
	private static final String PROFILE = "Pat Driver,driver@gmail.com,1,http://photos.test/pat.png,true";

	private PitstopActivity activity;
	/**
	 * Keyed by method name, holding the args of that method's callback.
	 */
	private final HashMap<String, HashMap> called = new HashMap<>();

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(PitstopActivity.class).setup().get();
	}

	private void installPlayServices()
	{
		PackageInfo info = new PackageInfo();
		info.packageName = "com.google.android.gms";
		// The stub GooglePlayServicesUtil only checks that this package is installed, so this
		// turns SERVICE_MISSING into SUCCESS.
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	private void addGoogleAccount()
	{
		AccountManager manager = AccountManager.get(activity);
		Account account = new Account("driver@gmail.com", "com.google");
		// A com.google account gives the stub client's sign-in failure a resolution and is the
		// account the chooser stub signs in; its user data shows up in the profile, so id 42
		// becomes personId.
		shadowOf(manager).addAccount(account);
		manager.setUserData(account, "id", "42");
		manager.setUserData(account, "displayName", "Pat Driver");
		manager.setUserData(account, "gender", "1");
		manager.setUserData(account, "image", "http://photos.test/pat.png");
		manager.setUserData(account, "url", "http://plus.test/pat");
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Calls a private @Kroll.method with a callback, as the JS binding does. */
	private void callWithCallback(GoogleplusmoduleModule module, String method) throws Exception
	{
		// The methods are private and take a plain Object, so they are looked up and invoked by
		// reflection, and the lambda passed as that Object is the callback.
		Method m = GoogleplusmoduleModule.class.getDeclaredMethod(method, Object.class);
		m.setAccessible(true);
		m.invoke(module, (KrollFunction) (krollObject, args) -> called.put(method, args));
	}

	/** Plays the system: sends the resolution the activity launched, runs the chooser, returns its result. */
	private static void chooseAccount(Activity launcher)
	{
		// The stub ConnectionResult started the resolution with startIntentSenderForResult, which
		// Robolectric records instead of sending; send() fires its PendingIntent, which starts the
		// chooser.
		ShadowActivity.IntentSenderRequest request = shadowOf(launcher).getLastIntentSenderRequest();
		request.send();
		Intent chooserIntent = shadowOf(launcher).getNextStartedActivity();
		// Building the chooser with that intent runs its onCreate, which signs in the first Google
		// account and sets RESULT_OK; that result goes back to the launcher under the request code
		// it used.
		Activity chooser = Robolectric.buildActivity(AccountChooserActivity.class, chooserIntent).setup().get();
		shadowOf(launcher).callOnActivityResult(request.requestCode, shadowOf(chooser).getResultCode(),
			shadowOf(chooser).getResultIntent());
		// Runs any connect() answer that the result led to.
		idle();
	}

	private GoogleplusmoduleModule signedInModule() throws Exception
	{
		installPlayServices();
		addGoogleAccount();
		GoogleplusmoduleModule module = new GoogleplusmoduleModule();
		// Builds and connects the client; idle lets it fail with SIGN_IN_REQUIRED, as no account
		// is signed in yet, and that failure's resolution is what signInWithGplus launches.
		module.isGooglePlayServicesAvailable();
		idle();
		callWithCallback(module, "signInWithGplus");
		chooseAccount(activity);
		return module;
	}

	@Test
	public void playServicesCheckBuildsAndConnectsTheClient()
	{
		installPlayServices();
		addGoogleAccount();
		// Running the chooser directly signs the account in up front, so the client connects
		// without any resolution and the login callback fires.
		Robolectric.buildActivity(AccountChooserActivity.class).setup();
		GoogleplusmoduleModule module = new GoogleplusmoduleModule();
		List<HashMap> logins = new ArrayList<>();
		module.kroll_callback_login = (krollObject, args) -> logins.add(args);

		assertEquals(ConnectionResult.SUCCESS, module.isGooglePlayServicesAvailable());
		assertEquals(ConnectionResult.SUCCESS, module.isGooglePlayServicesAvailable());
		idle();
		// The second check replaced the first client, which no longer reports.
		assertEquals(1, logins.size());
		assertEquals(PROFILE, module.getProfileInformation());
	}

	@Test
	public void playServicesMissingBuildsNoClient()
	{
		GoogleplusmoduleModule module = new GoogleplusmoduleModule();
		// Without the Play services package no client is built, so the profile has no values and
		// the flag is false.
		assertEquals(ConnectionResult.SERVICE_MISSING, module.isGooglePlayServicesAvailable());
		idle();
		assertEquals("null,null,null,null,false", module.getProfileInformation());
	}

	@Test
	public void signInLaunchesTheResolutionAndCallsBackWithTheProfile() throws Exception
	{
		GoogleplusmoduleModule module = signedInModule();

		// The callback map keys the profile as personId, personName, email, gender and
		// personPhotoUrl.
		HashMap profile = called.get("signInWithGplus");
		assertEquals("42", profile.get("personId"));
		assertEquals("Pat Driver", profile.get("personName"));
		assertEquals("driver@gmail.com", profile.get("email"));
		assertEquals("1", profile.get("gender"));
		assertEquals("http://photos.test/pat.png", profile.get("personPhotoUrl"));
		assertEquals(PROFILE, module.getProfileInformation());
	}

	@Test
	public void signOutClearsTheAccountAndCallsBack() throws Exception
	{
		GoogleplusmoduleModule module = signedInModule();
		callWithCallback(module, "signOutFromGplus");
		idle();

		// Sign-out calls back with Logout true and clears the stub's signed-in account, leaving
		// the profile empty with the flag true.
		assertEquals(true, called.get("signOutFromGplus").get("Logout"));
		assertNull(AccountChooserActivity.getSignedInAccount(activity));
		assertEquals("null,null,null,null,true", module.getProfileInformation());
	}

	@Test
	public void failureWithoutResolutionShowsTheErrorDialog()
	{
		installPlayServices();
		// With Play services but no Google account, the stub client fails with no resolution, so
		// the module shows the error dialog instead.
		new GoogleplusmoduleModule().isGooglePlayServicesAvailable();
		idle();

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// An AlertDialog wraps the activity in a theme context, so its base context is the one
		// compared.
		assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
		// The stub dialog names the code, here SIGN_IN_REQUIRED, which is 4.
		assertEquals("Google Play services error " + ConnectionResult.SIGN_IN_REQUIRED,
			shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void customActivitySignsInAndReturnsTheUserValues()
	{
		addGoogleAccount();
		// CustomActivity is given no installed Play services here; after idle and the chooser's
		// sign-in it finishes with the user values joined as name, email, gender and id.
		CustomActivity custom = Robolectric.buildActivity(CustomActivity.class,
			new Intent(activity, CustomActivity.class).putExtra("idvalue", 0)).setup().get();
		// The layout is found through Utility's ids, so the gallery resources must resolve in the
		// app's package.
		assertTrue(custom.findViewById(Utility.resId_gridGallery) instanceof GridView);
		idle();
		chooseAccount(custom);

		assertTrue(custom.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(custom).getResultCode());
		assertEquals("Pat Driver,driver@gmail.com,1,42", shadowOf(custom).getResultIntent().getStringExtra("UserValues"));
	}

	@Test
	public void onStartReconnectsAndOnStopKeepsTheConnection()
	{
		installPlayServices();
		addGoogleAccount();
		GoogleplusmoduleModule module = new GoogleplusmoduleModule();
		module.isGooglePlayServicesAvailable();
		idle();
		// The chooser runs only after the first connect has failed, so the account is signed in
		// but the client is not connected until onStart connects again.
		Robolectric.buildActivity(AccountChooserActivity.class).setup();

		module.onStart(activity);
		idle();
		assertEquals(PROFILE, module.getProfileInformation());
		// onStop leaves the client connected, so the profile is still there.
		module.onStop(activity);
		idle();
		assertEquals(PROFILE, module.getProfileInformation());
	}
}
