/*
 * Builds the fixed install-query URL and passes it to the given VersionUpdateImpl, which decides
 * how to use it.
 */
package com.melvazo.client.circle_buy.service;

/**蒲公英API*/
public class VersionUpdate {

    public static void checkVersion(VersionUpdateImpl versionUpdate){
        String url = "https://www.pgyer.com/apiv2/app/install?appKey=YOUR_APP_KEY&_api_key=YOUR_API_KEY";

        versionUpdate.bindServiceMethod(url);
    }
}
