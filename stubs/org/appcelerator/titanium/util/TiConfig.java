// Stand-in for the Titanium runtime's older TiConfig: whether debug logging is on.
package org.appcelerator.titanium.util;

public class TiConfig
{
	public static final boolean LOGD = true;
}
