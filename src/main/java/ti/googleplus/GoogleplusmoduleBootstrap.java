/*
 * Hooks the ti.googleplus module into the V8 runtime by running a native bootstrap routine.
 */
package ti.googleplus;

import org.appcelerator.kroll.KrollExternalModule;

public class GoogleplusmoduleBootstrap implements KrollExternalModule
{

    @Override
	public void bootstrap() {
        nativeBootstrap();
    }
    
    private native void nativeBootstrap();
}
