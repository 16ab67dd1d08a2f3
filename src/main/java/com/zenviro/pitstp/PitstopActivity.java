/*
 * Adds nothing to TiRootActivity, so the app's root activity behaves exactly as the inherited
 * class does.
 */
package com.zenviro.pitstp;

import org.appcelerator.titanium.TiRootActivity;

public final class PitstopActivity extends TiRootActivity
{
}
