/*
 * Exposes Google+ sign-in to Titanium JavaScript by owning one GoogleApiClient and acting as its
 * connection, failure and activity-result listener. A client is built and connected by
 * isGooglePlayServicesAvailable or onProjectCreate, and onStart, signInWithGplus and
 * signOutFromGplus need it to exist first. A failure with a resolution stores its pending intent,
 * which openGooglePlusApp launches once the user has asked to sign in. The launched activity
 * reports to onResult, which clears the in-progress flag and reconnects; onConnected then reads
 * the current person and passes the profile to the stored login callback.
 */
package ti.googleplus;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.util.HashMap;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

@Kroll.module(name = "Googleplusmodule", id = "ti.googleplus")
public class GoogleplusmoduleModule extends KrollModule implements TiActivityResultHandler, OnConnectionFailedListener,
		ConnectionCallbacks {
	
	TiActivityResultHandler handler;
	
	/**
	 * Captured when the module is created; openGooglePlusApp refreshes it before launching, and
	 * onConnectionFailed uses it to host the error dialog.
	 */
	Activity activity = TiApplication.getAppCurrentActivity();

	/**
	 * Application context, also read by ConnectionFailureHandler to show its toast.
	 */
	TiApplication appContext = TiApplication.getInstance();
	
	// Google client to communicate with Google
	private GoogleApiClient mGoogleApiClient;

	/**
	 * Set true in onConnected and false when a failure is about to be resolved after a sign-in
	 * request; it ends the string built by getProfileInformation.
	 */
	private boolean signedIn = false;

	public KrollFunction kroll_callback_login = null;

	public KrollFunction kroll_callback_logout = null;
	
	private static final String SAVED_PROGRESS = "login_InProgress";

	// for login error
	private PendingIntent login_Intent;

	// Flag to check the progress of login_Intent
	private int login_Progress;

	// Request code to use when launching the resolution activity
	private static final int RC_SIGN_IN = 0;

	// A flag indicating that a PendingIntent is in progress and prevents us
	// from starting further intents.
	private boolean mIntentInProgress;

	// A flag indicating that the user has clicked on the sign in button
	boolean mSignInClicked;

	// Status for handling error on result after pressing log in button
	private static final int STATE_DEFAULT = 0;
	/**
	 * login_Progress takes STATE_IN_PROGRESS when a resolution is launched and returns to
	 * STATE_DEFAULT in onConnected.
	 */
	private static final int STATE_SIGN_IN = 1;
	private static final int STATE_IN_PROGRESS = 2;
	// Used to store the error connection when errors occur
	ConnectionResult mConnectionResult;
	// Tag for logcat
	private static final String TAG = "GoogleplusmoduleModule";

	public GoogleplusmoduleModule() {
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {
		Log.d(TAG, "inside onAppCreate");
	}

	@Kroll.method
	public int isGooglePlayServicesAvailable() {
		// A new client is built and connected only on SUCCESS. Each successful call disconnects
		// and replaces any earlier client.
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(TiApplication
						.getAppRootOrCurrentActivity());
		if (status == ConnectionResult.SUCCESS) {
			this.onProjectCreate();
		}

		return GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(TiApplication.getAppRootOrCurrentActivity());
	}

	
	
  // Lifecycle events
  @Kroll.method
  public void onProjectCreate() {
		Log.e(TAG, "onProjectCreate");
		// The field is overwritten below, so the earlier client is disconnected first to leave
		// only one connected.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
		// The module itself receives the connection and failure callbacks; the client requests the
		// Plus API with the login scope.
		mGoogleApiClient = new GoogleApiClient.Builder(TiApplication.getAppRootOrCurrentActivity(), this, this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN).build();
		mGoogleApiClient.connect();
	}

  @Kroll.method
  public void onStart(Activity activity) {
	  Log.e(TAG, "onStart");
	  mGoogleApiClient.connect();
  }

  @Kroll.method
  public void onStop(Activity activity) {
	  Log.e(TAG, "onStop");
  }
  
  @Kroll.method
	public void openGooglePlusApp() throws SendIntentException {
		Log.e(TAG, "openGooglePlusApp");
		activity = TiApplication.getAppCurrentActivity(); 
		// login_Intent exists only after onConnectionFailed has stored a resolution; without one
		// the client is rebuilt, and its next failure may supply it.
		if (login_Intent != null) { 
			// set Progress to InProgress
			Log.e(TAG, "login_Intent NOT NULL");
			login_Progress = STATE_IN_PROGRESS;
			activity = 	TiApplication.getAppCurrentActivity();
			// The current activity must implement TiActivitySupport; the result comes back to this
			// module's onResult under RC_SIGN_IN.
			TiActivitySupport support = (TiActivitySupport) activity; 
			support.launchIntentSenderForResult(login_Intent.getIntentSender(), RC_SIGN_IN, null,0, 0, 0, null, this);
			// From here until onResult clears it, onConnectionFailed stores nothing and launches
			// nothing.
			mIntentInProgress = true;

		} else {
			Log.e(TAG, "login_Intent is NULL");
			isGooglePlayServicesAvailable();
		}
	}

	// Google+ button for signIn
	@Kroll.method
	private void signInWithGplus(Object loginCallBack) {
		if (loginCallBack != null && loginCallBack instanceof KrollFunction) {
			kroll_callback_login = (KrollFunction) loginCallBack;
		}
		Log.e(TAG, "buttonClick");
		// A request made while a connection attempt is running is ignored, though the callback is
		// still kept for onConnected.
		if (!mGoogleApiClient.isConnecting()) {  
			mSignInClicked = true;
			try {
				openGooglePlusApp(); 
			} catch (SendIntentException e) {
				e.printStackTrace();
				Log.e(TAG, "Error!");
			}
		}
	}

	@Kroll.method
	private void signOutFromGplus(Object logoutCallBack) {
		if (logoutCallBack != null && logoutCallBack instanceof KrollFunction) {
			kroll_callback_logout = (KrollFunction) logoutCallBack;
		}
		// Clearing the default account before reconnecting means the fresh connection does not
		// reuse the previous account.
		if (mGoogleApiClient.isConnected()) {
			Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
			mGoogleApiClient.disconnect();
			mGoogleApiClient.connect();
		} 
		// The logout callback fires whether or not the client was connected, always with Logout
		// set to true.
		if (kroll_callback_logout != null) {
				HashMap<String, Object> args = new HashMap<String, Object>(); 
				args.put("Logout",true);
				kroll_callback_logout.call(getKrollObject(), args);
		}
	} 

	// Revoking access from google
	private void revokeGplusAccess() {
		if (mGoogleApiClient.isConnected()) {
			Log.e(TAG, "User access revoked!");
			Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
			// The reconnect runs inside the result callback, so it waits until revocation has
			// finished.
			Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient) 
					.setResultCallback(new ResultCallback<Status>() {
						@Override
						public void onResult(Status status) {
							mGoogleApiClient.connect();
						}
					});
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.e(TAG, "onConnectionFailed");
		// With no resolution, only the error dialog is shown and no sign-in is retried.
		if (!result.hasResolution()) {
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(),
					activity, RC_SIGN_IN).show();
		} else if (!mIntentInProgress) {
			// Store the ConnectionResult for later usage
			mConnectionResult = result;	
			// Keep the resolution for the next sign in attempt
			login_Intent = result.getResolution();
			// Only a user-requested sign-in launches the resolution; a failure from a background
			// connect just keeps login_Intent for later.
			if (mSignInClicked) {
				signedIn = false;
				// The user has clicked the login button so we want to proceed
				// to resolve the errors such that the user can login
				try {
					openGooglePlusApp();   
				} catch (SendIntentException e) {
					e.printStackTrace();
				}
			}
		}
	} 

	@Override
	public void onConnected(Bundle dataBundle) {
		Log.e(TAG, "onConnected");
		// Clearing the click flag stops later failures from relaunching the resolution on their
		// own.
		mSignInClicked = false;
		// Indicate that the sign in process is complete.					
		signedIn = true;  
		login_Progress = STATE_DEFAULT; 
		// Runs on every connection, including reconnects after sign-out or suspension, so the
		// login callback fires each time.
		getProfileInformation();
	}

	
	public boolean intentInProgress() {
		return mIntentInProgress;
	}

	/**
	 * Returns its argument unchanged; getProfileInformation passes signedIn.
	 */
	public boolean isSignedIn(boolean signinclicked) {
		return signinclicked;
	}

	
	/**
	 * Any exception while reading the person leaves the remaining fields null, and the callback
	 * and result string are still produced.
	 */
	public String getProfileInformation() { 
		String personName = null;
		String personPhotoUrl = null;
		String personGooglePlusProfile = null;
		String email = null;
		String personId = null;
		String gender = null;
        try {
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                Person currentPerson = Plus.PeopleApi
                        .getCurrentPerson(mGoogleApiClient);
                personId = currentPerson.getId();
                personName = currentPerson.getDisplayName();
                personPhotoUrl = currentPerson.getImage().getUrl();
                personGooglePlusProfile = currentPerson.getUrl(); 
                email = Plus.AccountApi.getAccountName(mGoogleApiClient); 
                // The gender is an int code from the Person model, turned into its decimal text.
                gender = String.valueOf(currentPerson.getGender());
                Log.e(TAG, "personId: " + personId + " , Name: " + personName
                        + ", plusProfile: " + personGooglePlusProfile
                        + ", email: " + email + ", Image: " + personPhotoUrl
                        +",GENDER:"+gender); 
            } else {
                Log.e(TAG, "Person information is null");
            } 
        } catch (Exception e) {
            e.printStackTrace();
        } 
		if (kroll_callback_login != null) {
			HashMap<String, Object> args = new HashMap<String, Object>();
				args.put("personId", personId); 
				args.put("personName", personName);
				args.put("email", email);
				args.put("gender", gender);
				args.put("personPhotoUrl", personPhotoUrl);
			// The map carries five keys; the profile URL appears only in the log.
			kroll_callback_login.call(getKrollObject(), args);
		}
		// Fields left null print as text, so with no current person and signedIn true the result
		// is null,null,null,null,true.
		String result = personName+","+email+","+gender+","+personPhotoUrl+","+isSignedIn(signedIn);
   	return result; 
	}
	
	@Override 
	public void onConnectionSuspended(int cause) {
       // Reconnects at once after a suspension; onConnected then fires again.
       mGoogleApiClient.connect();
	}

	 

	@Override
	public void onResult(Activity context, int reqCode, int resCode, Intent result) { 
		Log.e(TAG, "onResult  -- "+reqCode+" --"+resCode);
		if (reqCode == RC_SIGN_IN) {
			// If the error resolution was not successful we should not resolve
			// further errors
			if (resCode == Activity.RESULT_CANCELED) {
				// A cancelled resolution clears the click flag, so the next failure is stored
				// without relaunching.
				mSignInClicked = false;
			}

			mIntentInProgress = false;

			// Checking isConnecting avoids starting a second attempt when one is already under
			// way.
			if (!mGoogleApiClient.isConnecting()) {
				mGoogleApiClient.connect();
			}
		}
    
	}

	@Override
	public void onError(Activity context, int reqCode, Exception ex) {
		
	}

}
