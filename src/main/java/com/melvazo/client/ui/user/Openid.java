/*
 * Reads the "openid" entry of the "weichat.bang" context map once, at class load, into a string.
 */
package com.melvazo.client.ui.user;

import com.melvazo.client.context.IMCPContext;

import java.util.Map;

/**
 * 获取openid
 */
public class Openid {

    static Map map = (Map)IMCPContext.get("weichat.bang");

    public static String openid = "" + (String) map.get("openid");

}
