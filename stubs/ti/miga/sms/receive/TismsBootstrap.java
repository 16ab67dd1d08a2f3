// Stand-in for the bootstrap of the outside Titanium module ti.miga.sms.receive: its JS binding, which cannot be loaded here.
package ti.miga.sms.receive;

import org.appcelerator.kroll.KrollExternalModule;

public class TismsBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
