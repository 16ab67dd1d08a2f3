// Stand-in for the outside Titanium module dk.napp.drawer: only the hook that the app calls when it is created.
package dk.napp.drawer;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class NappdrawerModule extends KrollModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.d("NappdrawerModule", "inside onAppCreate");
	}
}
