/*
 * Callback through which VersionUpdate.checkVersion hands its built URL to the implementer.
 */
package com.melvazo.client.circle_buy.service;

public interface VersionUpdateImpl {
    void bindServiceMethod(String url);
}
