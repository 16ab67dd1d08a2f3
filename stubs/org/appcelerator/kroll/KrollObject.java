// Stand-in for the Titanium runtime's KrollObject: the JavaScript side of a proxy, handed to callbacks.
package org.appcelerator.kroll;

public class KrollObject
{
}
