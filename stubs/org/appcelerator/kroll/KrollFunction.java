// Stand-in for the Titanium runtime's KrollFunction: a JavaScript function that Java code calls.
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction
{
	Object call(KrollObject krollObject, HashMap args);
}
