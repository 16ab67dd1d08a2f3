// Stand-in for the Titanium runtime's TiConfig: whether debug logging is on.
package org.appcelerator.kroll.common;

public class TiConfig
{
	public static final boolean LOGD = true;
}
