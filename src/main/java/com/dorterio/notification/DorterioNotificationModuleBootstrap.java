/*
 * Passes the runtime's bootstrap call for this external module on to a native method.
 */
package com.dorterio.notification;

import org.appcelerator.kroll.KrollExternalModule;

public class DorterioNotificationModuleBootstrap implements KrollExternalModule
{
  @Override
  public void bootstrap()
  {
    nativeBootstrap();
  }

  private native void nativeBootstrap();
}
