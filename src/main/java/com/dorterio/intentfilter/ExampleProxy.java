/*
 * Titanium view proxy: createView builds an inner view whose native view is a composite layout,
 * arranged horizontally, vertically or by default according to the proxy's "layout" property, and
 * makes that view fill both width and height. The creation dictionary's "message" is only logged,
 * and the message accessors either return a fixed string or log.
 */
package com.dorterio.intentfilter;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConfig;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

public class ExampleProxy extends TiViewProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;

    private class ExampleView extends TiUIView {
		public ExampleView(TiViewProxy proxy) {
			super(proxy);
			
			TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
			// Only the exact lowercase strings "horizontal" and "vertical" change the arrangement;
			// any other value, or no property at all, keeps DEFAULT.
			if (proxy.hasProperty("layout")) {
				String layoutProperty = TiConvert.toString(proxy.getProperty("layout"));
				if ("horizontal".equals(layoutProperty)) {
					arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
				} else if ("vertical".equals(layoutProperty)) {
					arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
				}
			}
			// The arrangement is read once, here, when the view is constructed.
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		}
		
		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}
	}
    
    public ExampleProxy() {
        super();
    }
	
    @Override
    public TiUIView createView(Activity activity) {
    	TiUIView view = new ExampleView(this);
    	// Both autofill flags make the created view fill its parent in height and width.
    	view.getLayoutParams().autoFillsHeight = true;
    	view.getLayoutParams().autoFillsWidth = true;
    	
        return view;
    }
    
    @Override
    public void handleCreationDict(KrollDict options) {
        super.handleCreationDict(options);
        if (options.containsKey("message")) {
        	Log.d(LCAT, "example created with message: " + options.get("message"));
        }
    }

    public void printMessage(String message) {
    	Log.d(LCAT, "printing message: " + message);
    }
    
    /**
     * Returns the same string whatever setMessage was given, since setMessage only logs.
     */
    public String getMessage() {
    	return "Hello World from my module";
    }
    
    public void setMessage(String message) {
    	Log.d(LCAT, "Tried setting module message to: " + message);
    }
    
}
