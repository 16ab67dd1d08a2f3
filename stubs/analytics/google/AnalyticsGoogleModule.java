// Stand-in for the outside Titanium module analytics.google: only the hook that the app calls when it is created.
package analytics.google;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class AnalyticsGoogleModule extends KrollModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.d("AnalyticsGoogleModule", "inside onAppCreate");
	}
}
