// Stand-in for the bootstrap of the outside Titanium module dk.napp.drawer: its JS binding, which cannot be loaded here.
package dk.napp.drawer;

import org.appcelerator.kroll.KrollExternalModule;

public class NappdrawerBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
