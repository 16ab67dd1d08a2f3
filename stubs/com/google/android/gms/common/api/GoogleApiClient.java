// Stand-in for Play services' GoogleApiClient. connect() answers later on the main looper: it connects
// when an account is signed in, else it fails with SIGN_IN_REQUIRED, whose resolution opens the
// account chooser, or with no resolution when the device has no Google account.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleApiClient
{
	public interface ConnectionCallbacks
	{
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder
	{
		private final Context context;
		private final Set<ConnectionCallbacks> callbacks = new LinkedHashSet<>();
		private final Set<OnConnectionFailedListener> failedListeners = new LinkedHashSet<>();

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener)
		{
			this.context = context;
			addConnectionCallbacks(callbacks);
			addOnConnectionFailedListener(listener);
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks listener)
		{
			callbacks.add(listener);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
		{
			failedListeners.add(listener);
			return this;
		}

		/**
		 * The API is ignored and build() needs none; Play services' build() throws when no API was
		 * added.
		 */
		public Builder addApi(Api api)
		{
			return this;
		}

		/**
		 * The scope is ignored, unlike Play services, which requests it at sign-in.
		 */
		public Builder addScope(Scope scope)
		{
			return this;
		}

		public GoogleApiClient build()
		{
			return new GoogleApiClient(this);
		}
	}

	private final Builder builder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable answer = this::answer;
	private boolean connecting;
	private boolean connected;

	private GoogleApiClient(Builder builder)
	{
		this.builder = builder;
	}

	public Context getContext()
	{
		return builder.context;
	}

	public void connect()
	{
		if (!connecting && !connected) {
			connecting = true;
			handler.post(answer);
		}
	}

	public void disconnect()
	{
		handler.removeCallbacks(answer);
		connecting = false;
		connected = false;
	}

	public boolean isConnecting()
	{
		return connecting;
	}

	public boolean isConnected()
	{
		return connected;
	}

	private void answer()
	{
		connecting = false;
		Context context = builder.context;
		if (AccountChooserActivity.getSignedInAccount(context) != null) {
			connected = true;
			for (ConnectionCallbacks callbacks : builder.callbacks) {
				callbacks.onConnected(null);
			}
			return;
		}
		PendingIntent resolution = AccountManager.get(context).getAccountsByType(AccountChooserActivity.ACCOUNT_TYPE).length == 0 ? null
			: PendingIntent.getActivity(context, 0, new Intent(context, AccountChooserActivity.class), PendingIntent.FLAG_IMMUTABLE);
		ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, resolution);
		for (OnConnectionFailedListener listener : builder.failedListeners) {
			listener.onConnectionFailed(result);
		}
	}
}
