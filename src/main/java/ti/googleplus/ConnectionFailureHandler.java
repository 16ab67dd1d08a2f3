/*
 * Handles a failed Google API client connection for the module: it shows a toast with the error
 * code, then either shows the Play services error dialog when the failure has no resolution, or
 * records the failure on the module for a later sign-in attempt.
 */
package ti.googleplus;

import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

import lombok.SneakyThrows;

import org.appcelerator.titanium.TiApplication;

class ConnectionFailureHandler implements GoogleApiClient.OnConnectionFailedListener {
	
	final GoogleplusmoduleModule module;

	ConnectionFailureHandler(GoogleplusmoduleModule module) {
	  this.module = module;
	}
	
	@Override
	@SneakyThrows
	public void onConnectionFailed(ConnectionResult result) {
	    Toast.makeText(module.appContext,"onConnectionFailed" + result.getErrorCode(),
			Toast.LENGTH_LONG).show();
	    if (!result.hasResolution()) {
	      // show the localized error dialog.
	      GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(),
	    		  TiApplication.getAppRootOrCurrentActivity(), 0).show();
	      return;
	    } else{
	    	// Skipped while a resolution intent is running, so a second failure cannot overwrite
	    	// the stored result or relaunch sign-in.
	    	if(!module.intentInProgress()){
    			// Store the ConnectionResult for later usage
	    		module.mConnectionResult = result;
		    	if (module.mSignInClicked) {  
		    		module.openGooglePlusApp();
		    	} 
	    	}
    	}
  }
    
}
