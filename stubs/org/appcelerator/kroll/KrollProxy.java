// Stand-in for the Titanium runtime's KrollProxy: a Java object bound to JavaScript. It keeps the
// properties of its creation dict and delivers fired events to the listeners the JS side added.
package org.appcelerator.kroll;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.titanium.TiApplication;

public class KrollProxy
{
	private final HashMap<String, Object> properties = new HashMap<>();
	private final HashMap<String, List<KrollFunction>> listeners = new HashMap<>();
	private final KrollObject krollObject = new KrollObject();

	public void handleCreationDict(KrollDict options)
	{
		properties.putAll(options);
	}

	public boolean hasProperty(String name)
	{
		return properties.containsKey(name);
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public Activity getActivity()
	{
		return TiApplication.getAppCurrentActivity();
	}

	public KrollObject getKrollObject()
	{
		return krollObject;
	}

	public void addEventListener(String event, KrollFunction listener)
	{
		listeners.computeIfAbsent(event, e -> new ArrayList<>()).add(listener);
	}

	public boolean fireEvent(String event, Object data)
	{
		List<KrollFunction> functions = listeners.get(event);
		if (functions == null) {
			return false;
		}
		for (KrollFunction function : functions) {
			function.call(krollObject, (HashMap) data);
		}
		return true;
	}
}
