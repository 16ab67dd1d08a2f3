// Stand-in for Play services' PendingResult: the result of a call, handed to its callback.
package com.google.android.gms.common.api;

public class PendingResult<R>
{
	private final R result;

	public PendingResult(R result)
	{
		this.result = result;
	}

	public void setResultCallback(ResultCallback<? super R> callback)
	{
		callback.onResult(result);
	}
}
