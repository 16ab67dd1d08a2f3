// Stand-in for android-market-api's Market model: only the types that a query callback names.
package com.gc.android.market.api.model;

public final class Market
{
	public static final class ResponseContext
	{
	}

	public static final class AppsResponse
	{
	}
}
