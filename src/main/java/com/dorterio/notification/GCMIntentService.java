/*
 * Receives GCM callbacks and hands them to the notification module's singleton. A new registration
 * ID goes to the module through sendSuccess, or, when no module instance exists, into the app
 * property PushNotificationRegID; unregistration fires an empty event, and errors go to sendError.
 * For a message, onMessage flattens the intent extras into a string map and starts a
 * SendNotification task. That task downloads the optional big image off the main thread, then
 * builds and posts the notification, saves the map as JSON in the last_data property and passes it
 * to the module's sendMessage.
 */
package com.dorterio.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gcm.GCMBaseIntentService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiProperties;
import org.appcelerator.titanium.util.TiRHelper;
import org.json.JSONObject;

/**
 * GCM intent service for receiving notifications
 * Sends when main application sends notifications to Google 3rd Party Push Server
 */
public class GCMIntentService extends GCMBaseIntentService {
	
	private static final String LCAT = "C2DMReceiver";
	
	private static final String REGISTER_EVENT = "registerC2dm";
	private static final String UNREGISTER_EVENT = "unregister";
	private static final String ERROR_EVENT = "error";
	private static final String MESSAGE_EVENT = "message";
	
    /**
     * These static fields are shared by all messages and hold the latest message's values; each
     * SendNotification reads its own message's values from its map.
     */
    static String showActionButton = "false";
    /**
     * Read when the class loads, so it stays null if no activity was current then.
     */
    static Activity appContext = TiApplication.getAppCurrentActivity();
    static String textActionButton = "";
    /**
     * Overwritten by each notification that shows an action button, so these two fields hold the
     * most recent one.
     */
    static Intent intentForAction = null;
    static PendingIntent pIntentForAction = null;


	/**
	 * Default constructor, call super with Sender ID property
	 */
	public GCMIntentService() {
		// The sender ID comes from the app property com.dorterio.notification.sender_id, with an
		// empty default when it is not set.
		super(TiApplication.getInstance().getAppProperties().
				getString("com.dorterio.notification.sender_id", ""));
	}

	/**
	 * Callback when successfully register the device in Google 3rd Party Push server
	 */
	@Override
	public void onRegistered(Context context, String regId) {
		Log.i(LCAT, "Registered: " + regId + " " + DorterioNotificationModuleModule.getInstance());
		// With no module instance, the ID is written to app properties instead, so it can still be
		// read later.
		if (DorterioNotificationModuleModule.getInstance() != null) {
			DorterioNotificationModuleModule.getInstance().sendSuccess(regId);
		} else {
			Log.i(LCAT, "Setting regId directly in properties");
			TiApplication.getInstance().getAppProperties().setString("PushNotificationRegID", regId);
		}
	}

	/**
	 * When un-register the notification
	 */
	@Override
	public void onUnregistered(Context context, String regId) {
		Log.i(LCAT, "Unregistered");
		if (DorterioNotificationModuleModule.getInstance() != null) {
			DorterioNotificationModuleModule.getInstance().fireEvent(UNREGISTER_EVENT, new HashMap<String, String>());
		}
	}

	/**
	 * Below codes are to listen changes at the Google 3rd Party Push Server
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i(LCAT, "Message received");
        System.out.println("Message received:");
		HashMap<String, String> data = new HashMap<String, String>();
		// Each extra is read with getString, so an extra that is not a String is stored as null.
		for (String key : intent.getExtras().keySet()) {
			Log.i(LCAT, "Message key: " + key + " value: " + intent.getExtras().getString(key));
            System.out.println("Message key: " + key + " value: " + intent.getExtras().getString(key));
			// Keys lose a leading "data." prefix: "data.title" becomes "title", while "title"
			// stays as is; if both forms occur, whichever the loop visits last wins.
			data.put(key.startsWith("data.") ? key.substring(5) :key, intent.getExtras().getString(key));
		}
        /*** Get big image string**/
        String image_string = data.get("big_image");
        // The task gets this message's own map; the static fields set below only mirror the latest
        // message's values.
        SendNotification send_notification = new SendNotification(context,data);
        showActionButton = data.get("showActionButton");
        textActionButton = data.get("textActionButton");
        System.out.println("Value of showActionButton:"+showActionButton);
        System.out.println("Image string:"+image_string);
        // Without big_image the task gets an empty string, which makes doInBackground skip the
        // download and return null.
        if (image_string!= null){
            send_notification.execute(image_string);
        }
        else {
            send_notification.execute("");
        }

        System.out.println("Code ended:");
	}

	/**
	 * Error when registering the device with Google 3rd Party Server
	 */
	@Override
	public void onError(Context context, String errorId) {
		Log.e(LCAT, "Error: " + errorId);
		if (DorterioNotificationModuleModule.getInstance() != null) {
			DorterioNotificationModuleModule.getInstance().sendError(errorId);
		}
	}

	@Override
	public boolean onRecoverableError(Context context, String errorId) {
		Log.e(LCAT, "RecoverableError: " + errorId);
		if (DorterioNotificationModuleModule.getInstance() != null) {
			DorterioNotificationModuleModule.getInstance().sendError(errorId);
		}
		// Returning true tells the base service to retry the failed operation.
		return true;
	}


    /**
     * AsyncTask whose single String parameter is an image URL: doInBackground fetches and decodes
     * it on a worker thread, and onPostExecute builds the notification on the main thread with the
     * bitmap, or with null.
     */
    public static class  SendNotification extends AsyncTask<String,Void,Bitmap>{


        String message;
        /**
         * Message map from onMessage; its values are strings and are cast to CharSequence when
         * read.
         */
        HashMap mHashmap;
        Context ctx;

        public SendNotification(Context context, HashMap hm){
            ctx = context;
            mHashmap = hm;
        }



        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap myBitmap=null;
            System.out.println(" do in Background sample:::");
            String url = params[0];
            // A null or empty URL skips the network and leaves the result null.
            if (url!=null && !url.equals("")){
                try {

                    URL uri = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection ) uri.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, and the URL and IO
                    // errors caught below are only printed, so any failure yields null and a
                    // notification without a picture.
                    myBitmap = BitmapFactory.decodeStream(input);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return myBitmap;
        }

        /**
         * Runs on the main thread. Everything sits inside one try, so an exception at any step,
         * such as a malformed color, drops every later step: the notification, the last_data save
         * and the module callback.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            Log.i(LCAT, " on Post Execute :::"+isLollipopOrLater());
            try {
                /*Getting system properties from application*/
                TiProperties systProp = TiApplication.getInstance().getAppProperties();
                // Icon resource IDs come from app properties, defaulting to 0; the _trans one
                // replaces the other on Lollipop and later.
                int icon = systProp.getInt("com.dorterio.notification.icon", 0);
                int icon_trans = systProp.getInt("com.dorterio.notification.icon_trans",0);
                Log.i(LCAT,"Icons received :"+ icon_trans+" " + icon);

                String appColor = systProp.getString("app_theme_color","");
                Log.i(LCAT,"App color received:"+ appColor);
                int color = 0;
                if (!appColor.equals("")){
                    // Color.parseColor takes forms such as "#FF8800" and throws
                    // IllegalArgumentException for unknown strings, which the outer catch handles;
                    // an empty property leaves color at 0.
                    color = Color.parseColor(appColor);
                }

                CharSequence tickerText = (CharSequence) mHashmap.get("ticker");
                long when = System.currentTimeMillis();
                CharSequence contentTitle = (CharSequence) mHashmap.get("title");
                CharSequence contentText = (CharSequence) mHashmap.get("message");
                CharSequence vibrate = (CharSequence) mHashmap.get("vibrate");
                CharSequence soundFileName=(CharSequence) mHashmap.get("soundFile");
                CharSequence showBigText = (CharSequence) mHashmap.get("bigDescription");

                Intent launcherintent = new Intent(Intent.ACTION_MAIN);
                launcherintent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // The launch target comes from the com.dorterio.notification.component property in
                // "package/class" form, for example "com.example/com.example.MainActivity";
                // unflattenFromString returns null when there is no slash.
                launcherintent.setComponent(ComponentName.unflattenFromString(systProp.getString("com.dorterio.notification.component", "")));
                launcherintent.addCategory(Intent.CATEGORY_LAUNCHER);
                PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, launcherintent, 0);
                Boolean appIsInForeground = TiApplication.isCurrentActivityInForeground();
                Log.i(LCAT, "Currently app status:"+appIsInForeground);

                // A message without a "message" key posts nothing, yet its data is still saved and
                // passed to the module below.
                if (contentText==null){
                    Log.i(LCAT,"Message received , no contentText so will make this silent");
                } else {
                    Notification.Builder nc = new Notification.Builder(ctx);
                    Notification.BigPictureStyle bigPictureNotification =
                            new Notification.BigPictureStyle();
                    NotificationManager nm = (NotificationManager) ctx
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    if (isLollipopOrLater()){
                        icon = icon_trans;
                    }
                    nc.setSmallIcon(icon);
                    nc.setAutoCancel(true);
                    nc.setContentTitle(contentTitle);
                    nc.setTicker(tickerText);
                    nc.setContentText(contentText);

                    Log.i(LCAT,"Values showActionButton:"+mHashmap.get("showActionButton"));
                    // Only the exact string "true" adds the action button.
                    if ("true".equals(mHashmap.get("showActionButton"))){
                        intentForAction = new Intent(Intent.ACTION_MAIN);
                        intentForAction.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intentForAction.setComponent(new ComponentName("com.bt.inx", "com.bt.inx.InoxActivity"));
                        intentForAction.addCategory(Intent.CATEGORY_LAUNCHER);
                        intentForAction.putExtra("typeClick","BookNowClick");
                        // Setting data makes this intent differ from the content intent under
                        // Intent.filterEquals, so the two PendingIntents with request code 0 are
                        // not treated as the same one.
                        intentForAction.setData(Uri.parse("showActionButton"));
                        pIntentForAction = PendingIntent.getActivity(ctx,0,intentForAction,PendingIntent.FLAG_ONE_SHOT);
                        // The action has no icon (0) and takes its label from textActionButton in
                        // this message's map.
                        nc.addAction(0, (CharSequence) mHashmap.get("textActionButton"), pIntentForAction);
                    } else  {
                        Log.i(LCAT,"Show normal notification");
                    }

                    if (isLollipopOrLater()){
                        nc.setColor(color);
                    }

                    //Set the default sound of the device
                    Uri default_uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    // The default sound is set first so it stays when no sound file is named or
                    // the named one cannot be found.
                    nc.setSound(default_uri);
                    Log.i(LCAT,"Specified sound not set.\nDefault Uri:"+default_uri);

                    /*If sound file is specified*/
                    if (soundFileName != null && !soundFileName.equals("")){
                        try {
                            nc.setSound(Uri.parse("android.resource://"+ ctx.getPackageName()+"/"+
                                    TiRHelper.getApplicationResource("raw."+soundFileName)));
                        } catch (TiRHelper.ResourceNotFoundException e) {
                            Log.i(LCAT,"Requested file not found.Playing default notification sound.Stack Trace displayed below");
                            nc.setSound(default_uri);
                            e.printStackTrace();
                        }
                    }


                    /*If vibrate option is specified*/
                    if (vibrate!=null){
                        // Only the key's presence matters: any vibrate value, even "false", turns
                        // on default vibration alongside default lights.
                        nc.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                    } else {
                        nc.setDefaults(Notification.DEFAULT_LIGHTS);
                    }
                    nc.setPriority(Notification.PRIORITY_MAX);
                    Log.i(LCAT,"Results:"+result+" "+contentTitle+ " "+contentText);
                    /*If image URL is present add BigPicture tag and set it to image URL*/
                     if (result!=null){
                         // A downloaded picture takes precedence; big text applies only when there
                         // is no bitmap and bigDescription is exactly "true".
                         bigPictureNotification.bigPicture(result);
                         bigPictureNotification.setBigContentTitle(contentTitle);
                         bigPictureNotification.setSummaryText(contentText);
                         nc.setStyle(bigPictureNotification);
                     }
                    /*If big description is needed set it in the BigStyle
                    tag to show long description*/
                    else if ("true".equals(showBigText)){
                        nc.setStyle(new Notification.BigTextStyle()
                                .bigText(contentText));
                    }

                    nc.setContentIntent(contentIntent);

                    // The notification ID is the post time in milliseconds cast to int, which
                    // keeps the low 32 bits, so notifications posted in different milliseconds
                    // normally don't replace each other.
                    nm.notify((int) when, nc.build());
                }
                // The map is stored as JSON under com.dorterio.notification.last_data, overwriting
                // the previous message's data, whether or not a notification was shown.
                systProp.setString("com.dorterio.notification.last_data", new JSONObject(mHashmap).toString());
                // If no module instance exists, this call throws and the outer catch logs it,
                // after the save above has already happened.
                DorterioNotificationModuleModule.getInstance().sendMessage(mHashmap);
            } catch (Exception e) {
                Log.i(LCAT,"Inside catch block:"+e.getMessage());
                e.printStackTrace();
            }
        }

        /**
         * LOLLIPOP is API level 21, the value this log line prints next to SDK_INT.
         */
        private boolean isLollipopOrLater() {
            Log.i(LCAT,"Different versions:"+Build.VERSION.SDK_INT+" 21");
            //Check against the versions of the SDK
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }

    }

}
