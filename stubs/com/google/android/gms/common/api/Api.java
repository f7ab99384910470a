// Stand-in for Google Play services, which can't be had here: an API a client is built with.
package com.google.android.gms.common.api;

public final class Api {
}
