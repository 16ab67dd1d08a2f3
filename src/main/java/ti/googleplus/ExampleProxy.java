/*
 * Provides a Titanium view proxy whose view is a composite layout filling its parent in both
 * directions. The proxy's "layout" property chooses a horizontal or vertical arrangement, and any
 * other value gives the default. The message methods only log or return a fixed string, and no
 * message state is kept.
 */
package ti.googleplus;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;

public class ExampleProxy extends TiViewProxy {
    // Standard Debugging variables
	private static final String TAG = "ExampleProxy";
	
	// Constructor
	public ExampleProxy() {
		super();
	}
	
	@Override
	public TiUIView createView(Activity activity) {
        ExampleView view = new ExampleView(this);
        // Both autofill flags are set before the view is returned, so it takes the full height and
        // width of its parent.
        view.getLayoutParams().autoFillsHeight = true;
        view.getLayoutParams().autoFillsWidth = true;
		return view;
	}
	
	@Override
	public void handleCreationDict(KrollDict options) {
		super.handleCreationDict(options);
		
		// A "message" entry in the creation options is only logged, not stored.
		if (options.containsKey("message")) {
			Log.d(TAG, "example created with message: " + options.get("message"));
		}
	}
	
	public void printMessage(String message) {
		Log.d(TAG, "printing message: " + message);
	}

	public String getMessage() {
		// Always returns the same text, whatever was passed to setMessage.
		return "Hello World from my module";
	}

	public void setMessage(String message){
		Log.d(TAG,"Tried setting module message to: " + message);
	}


    private class ExampleView extends TiUIView {
        public ExampleView(final TiViewProxy proxy) {
            super(proxy);

            LayoutArrangement arrangement = LayoutArrangement.DEFAULT;

            // An absent "layout" property or any value other than "horizontal" or "vertical"
            // leaves the DEFAULT arrangement.
            if (proxy.hasProperty("layout")) {
                String layoutProperty = TiConvert.toString(proxy.getProperty("layout"));
                if ("horizontal".equals(layoutProperty)) {
                    arrangement = LayoutArrangement.HORIZONTAL;
                } else if ("vertical".equals(layoutProperty)) {
                    arrangement = LayoutArrangement.VERTICAL;
                }
            }

            // The native view is a TiCompositeLayout created on the proxy's activity with the
            // chosen arrangement.
            setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
        }

        @Override
        public void processProperties(KrollDict d) {
            super.processProperties(d);
        }
    }
}
