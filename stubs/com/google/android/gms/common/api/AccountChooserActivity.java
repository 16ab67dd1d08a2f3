// Stand-in for Play services' account chooser: it signs in the device's first Google account and
// returns RESULT_OK. It keeps the signed-in account of the sign-in stand-in; there is none at first.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class AccountChooserActivity extends Activity
{
	public static final String ACCOUNT_TYPE = "com.google";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Account[] accounts = AccountManager.get(this).getAccountsByType(ACCOUNT_TYPE);
		if (accounts.length > 0) {
			setSignedInAccount(this, accounts[0].name);
			setResult(RESULT_OK);
		}
		finish();
	}

	public static String getSignedInAccount(Context context)
	{
		return context.getSharedPreferences("gms", MODE_PRIVATE).getString("account", null);
	}

	public static void setSignedInAccount(Context context, String name)
	{
		context.getSharedPreferences("gms", MODE_PRIVATE).edit().putString("account", name).apply();
	}
}
