// Stand-in for Play services' Scope: an OAuth scope that a GoogleApiClient asks for. The stand-in asks
// for none, so it carries nothing.
package com.google.android.gms.common.api;

public final class Scope
{
}
