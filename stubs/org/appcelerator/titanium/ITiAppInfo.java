// Stand-in for the Titanium runtime's ITiAppInfo: the app's metadata.
package org.appcelerator.titanium;

public interface ITiAppInfo
{
	String getName();

	String getVersion();
}
