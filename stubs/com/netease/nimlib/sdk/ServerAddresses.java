// Stand-in for the NetEase NIM SDK, which can't be had here: a private deployment's server addresses.
package com.netease.nimlib.sdk;

public class ServerAddresses {
}
