// Stand-in for Play services' Status: the outcome of a call. The stand-in only ever reports success,
// so it carries nothing.
package com.google.android.gms.common.api;

public final class Status
{
}
