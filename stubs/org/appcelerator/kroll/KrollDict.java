// Stand-in for the Titanium runtime's KrollDict: the map that carries a JavaScript object's properties.
package org.appcelerator.kroll;

import java.util.HashMap;
import java.util.Map;

public class KrollDict extends HashMap<String, Object>
{
	public KrollDict(Map<String, ?> map)
	{
		super(map);
	}
}
