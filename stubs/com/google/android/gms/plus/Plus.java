// Stand-in for Play services' Plus: the account and people APIs of Google+ sign-in. The signed-in
// user's profile is read from the user data of that Google account in AccountManager.
package com.google.android.gms.plus;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.google.android.gms.common.api.AccountChooserActivity;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;

public final class Plus
{
	public static final Api API = new Api();
	public static final Scope SCOPE_PLUS_LOGIN = new Scope();
	public static final Scope SCOPE_PLUS_PROFILE = new Scope();
	public static final People PeopleApi = new People();
	public static final Accounts AccountApi = new Accounts();

	public static final class People
	{
		public Person getCurrentPerson(GoogleApiClient client)
		{
			if (!client.isConnected()) {
				return null;
			}
			AccountManager manager = AccountManager.get(client.getContext());
			Account account = new Account(AccountApi.getAccountName(client), AccountChooserActivity.ACCOUNT_TYPE);
			return new Person(manager.getUserData(account, "id"), manager.getUserData(account, "displayName"),
				Integer.parseInt(manager.getUserData(account, "gender")),
				new Person.Image(manager.getUserData(account, "image")), manager.getUserData(account, "url"));
		}
	}

	public static final class Accounts
	{
		public void clearDefaultAccount(GoogleApiClient client)
		{
			AccountChooserActivity.setSignedInAccount(client.getContext(), null);
		}

		public String getAccountName(GoogleApiClient client)
		{
			return AccountChooserActivity.getSignedInAccount(client.getContext());
		}

		/**
		 * Play services revokes the app's access on the server and delivers the Status later; this
		 * stub only clears the stored account, disconnects and reports success at once.
		 */
		public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client)
		{
			clearDefaultAccount(client);
			client.disconnect();
			return new PendingResult<>(new Status());
		}
	}
}
