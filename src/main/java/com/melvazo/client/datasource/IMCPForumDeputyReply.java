/*
 * Holds an empty public class; it declares no members at all.
 */
package com.melvazo.client.datasource;

public class IMCPForumDeputyReply {

}
