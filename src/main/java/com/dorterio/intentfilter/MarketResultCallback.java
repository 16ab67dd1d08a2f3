/*
 * Callback for a market session apps request: it keeps the module passed in and, on a result,
 * prints the response and logs that it arrived.
 */
package com.dorterio.intentfilter;

import com.gc.android.market.api.MarketSession;
import com.gc.android.market.api.model.Market;

import org.appcelerator.kroll.common.Log;

class MarketResultCallback implements MarketSession.Callback<Market.AppsResponse>{

    final IntentfilterModule module;

    MarketResultCallback(IntentfilterModule module) {
        this.module = module;
    }
    
    @Override
    public void onResult(Market.ResponseContext context, Market.AppsResponse response) {
    	System.out.println("Response from API:"+response);
    	Log.d("Market API","Got response");
    }
}
