/*
 * Passes module startup straight to a native method when the runtime calls bootstrap.
 */
package com.dorterio.intentfilter;

import org.appcelerator.kroll.KrollExternalModule;

public class IntentfilterBootstrap implements KrollExternalModule
{
  @Override
  public void bootstrap()
  {
    nativeBootstrap();
  }

  private native void nativeBootstrap();
}
