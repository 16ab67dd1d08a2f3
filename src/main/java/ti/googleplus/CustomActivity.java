/*
 * Runs a short-lived Google+ sign-in screen. The launching intent's "idvalue" extra selects sign
 * in (0), sign out (1) or revoke access (2), and the GoogleApiClient connected in onStart reports
 * back through connection callbacks. On a failure that has a resolution, the stored
 * ConnectionResult starts the Play services resolution flow. The outcome of that flow returns in
 * onActivityResult, which reconnects. On a successful connection the activity returns the user's
 * details as one comma-joined string under "UserValues" and finishes. Two flags, mIntentInProgress
 * and mSignInClicked, are shared across the callbacks: they prevent a second resolution from
 * starting and allow resolution only after a sign-in request.
 */
package ti.googleplus;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import org.appcelerator.titanium.TiApplication;

public class CustomActivity extends Activity {

    GridView gridGallery;


    // All variables
    private static final String TAG = "MainActivity";
    /**
     * This request code identifies the resolution flow, and onActivityResult acts only on results
     * carrying it.
     */
    private static final int RC_SIGN_IN = 0;

    // Google client to interact with Google API
    private GoogleApiClient mGoogleApiClient;

    /**
     * A flag indicating that a PendingIntent is in progress and prevents us
     * from starting further intents.
     */
    private boolean mIntentInProgress;

    /**
     * Set by the sign-in action and cleared on connect or on a non-OK resolution result. A
     * connection failure starts resolution only while this flag is true.
     */
    private boolean mSignInClicked;

    /**
     * Holds the latest connection failure, recorded only while no resolution intent is in
     * progress. openGooglePlusApp reads it to start resolution.
     */
    private ConnectionResult mConnectionResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout resource id comes from Utility, and that layout must contain the grid that
        // initViewLoader looks up.
        setContentView(Utility.resId_galleryLayout);

        Bundle data = getIntent().getExtras();
        // Expects extras on the launching intent. A missing "idvalue" key reads as 0 and so
        // selects sign in.
        int actionId = data.getInt("idvalue");
        Toast.makeText(getApplicationContext(), "onProjectCreate" + actionId, Toast.LENGTH_LONG).show();

        mGoogleApiClient = new GoogleApiClient.Builder(this,new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int i) {
                // A suspended connection is restarted straight away.
                mGoogleApiClient.connect();
            }

            @Override
            public void onConnected(Bundle bundle) {
                Toast.makeText(getApplicationContext(), "onConnected", Toast.LENGTH_LONG).show();
                // Clearing the request flag here means a later failure does not start resolution
                // by itself.
                mSignInClicked = false;

                try {
                    if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                        Person currentPerson = Plus.PeopleApi
                                .getCurrentPerson(mGoogleApiClient);

                        String personName = currentPerson.getDisplayName();

                        String email = Plus.AccountApi.getAccountName(mGoogleApiClient);

                        int gender = currentPerson.getGender();// get the gender

                                    //get the user id
                        String userid = currentPerson.getId();
                        // Joins the values in a fixed order. For example, name "A", email "B",
                        // gender 1 and id "42" give "A,B,1,42".
                        String googleValues = personName+","+email+","+gender+","+userid;
                        Intent data = new Intent().putExtra("UserValues", googleValues);
                        // The result is set before finish() so that the calling activity receives
                        // it.
                        setResult(RESULT_OK, data);

                        finish();

                        Toast.makeText(getApplicationContext(),
                                "Name: " + personName + ", plusProfile: "
                                        + ", email: " + email
                                        +",GENDER:"+gender+",USerID:"+userid, Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Person information is null", Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

        }, new GoogleApiClient.OnConnectionFailedListener(){

            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                Toast.makeText(getApplicationContext(), "onConnectionFailed" + connectionResult.getErrorCode(), Toast.LENGTH_LONG).show();
                // With no resolution available, a Play services error dialog is shown over
                // Titanium's root or current activity and nothing is stored.
                if (!connectionResult.hasResolution()) {
                    GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(),
                            TiApplication.getAppRootOrCurrentActivity(), 0).show();
                    return;
                }
                // The failure is recorded only when no resolution is already running. It is
                // resolved at once only if sign in was requested.
                if (!mIntentInProgress) {
                    // Store the ConnectionResult for later usage
                    mConnectionResult = connectionResult;
                     if (mSignInClicked) {
                        // The user has already clicked 'Login', resolve errors
                         openGooglePlusApp();// open Google+ app to enable sign in
                    }
                }
            }
        }).addApi(Plus.API).
                addScope(Plus.SCOPE_PLUS_PROFILE).
                build();
            // Both calls come after the client is built, because init reads mGoogleApiClient.
            initViewLoader();
            init(actionId);


    }
    private void initViewLoader()
    {
        // find gallery grid
        gridGallery = findViewById(Utility.resId_gridGallery);
        gridGallery.setFastScrollEnabled(true);
    }
    private void init(int actionId)
    {
        switch (actionId) {
            case 0:

                // Marks the sign-in request and tries resolution. With no failure stored yet,
                // resolution waits until onConnectionFailed supplies one.
                if (!mGoogleApiClient.isConnecting()) {
                    Toast.makeText(getApplicationContext(),"Sign IN",Toast.LENGTH_LONG).show();
                    mSignInClicked = true;
                    openGooglePlusApp();// open Google+ app to enable sign in
                }

                break;

            case 1://signout
                // Clears the default account, then disconnects and reconnects so the client starts
                // over with no default account set.
                if (mGoogleApiClient.isConnected()) {
                    Toast.makeText(getApplicationContext(),"SignOut",Toast.LENGTH_LONG).show();
                    Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
                    mGoogleApiClient.disconnect();
                    mGoogleApiClient.connect();

                }

                break;

            case 2://revokeGplusAccess
                if (mGoogleApiClient.isConnected()) {
                    Toast.makeText(getApplicationContext(),"revokeGplusAccess",Toast.LENGTH_LONG).show();
                    Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
                    // The revoke completes asynchronously, and its callback reconnects the client
                    // after access is revoked.
                    Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient)
                            .setResultCallback(new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status status) {
                                    mGoogleApiClient.connect();
                                    Toast.makeText(getApplicationContext(), "User access revoked!", Toast.LENGTH_LONG).show();
                                }

                            });
                }
                break;
            default:
                break;
        }
    }
@Override
protected void onStart() {
        super.onStart();
        Toast.makeText(getApplicationContext(), "onStart", Toast.LENGTH_LONG).show();
                // Connecting here starts the callback chain: onConnected returns the user's
                // details, and onConnectionFailed may start resolution.
                mGoogleApiClient.connect();
        }

@Override
protected void onStop() {
        super.onStop();
        Toast.makeText(getApplicationContext(), "onStop", Toast.LENGTH_LONG).show();
        // Disconnects only when the client is connected.
        if (mGoogleApiClient.isConnected()) {
        mGoogleApiClient.disconnect();
        }
        }


        /**
 * Sign-in into google
 * */
    public void openGooglePlusApp() {

        Toast.makeText(getApplicationContext(), "openGooglePlusApp", Toast.LENGTH_LONG).show();

        // No connection result yet: resolution is started once the connection fails
        if (mConnectionResult != null && mConnectionResult.hasResolution()) {
        try {
        // The flag is set before the resolution starts so that failures arriving meanwhile are
        // neither stored nor resolved. If sending the intent fails, the flag is cleared and a
        // reconnect produces a fresh result.
        mIntentInProgress = true;
        mConnectionResult.startResolutionForResult(this, RC_SIGN_IN);
        } catch (IntentSender.SendIntentException e) {
        mIntentInProgress = false;
        mGoogleApiClient.connect();
        }
        }
        }



    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        // Results with other request codes are ignored. A non-OK response drops the sign-in
        // request, the in-progress flag is always cleared, and a reconnect starts unless one is
        // already under way.
        if (requestCode == RC_SIGN_IN) {
            if (responseCode != RESULT_OK) {
                Toast.makeText(getApplicationContext(), "responseCode " + responseCode, Toast.LENGTH_LONG).show();
                mSignInClicked = false;
            }
            mIntentInProgress = false;
            if (!mGoogleApiClient.isConnecting()) {
                  Toast.makeText(getApplicationContext(), "in if notconnecting ", Toast.LENGTH_LONG).show();
                mGoogleApiClient.connect();
            }
        }

    }



}
