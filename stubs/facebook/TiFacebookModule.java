// Stand-in for the outside Titanium module facebook: only the hook that the app calls when it is created.
package facebook;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class TiFacebookModule extends KrollModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.d("TiFacebookModule", "inside onAppCreate");
	}
}
