// Stand-in for android-market-api's MarketSession: only the callback type of its queries.
package com.gc.android.market.api;

import com.gc.android.market.api.model.Market;

public class MarketSession
{
	public interface Callback<T>
	{
		void onResult(Market.ResponseContext context, T response);
	}
}
