// Stand-in for the Titanium runtime's older Log class: hands each line to Android's log.
package org.appcelerator.titanium.util;

public class Log
{
	public static void d(String tag, String msg)
	{
		android.util.Log.d(tag, msg);
	}
}
