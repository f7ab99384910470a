/*
 * Holds custom permission name strings as constants, grouped in a nested permission class.
 */
package com.melvazo.client;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.melvazo.client.permission.JPUSH_MESSAGE";
    public static final String RECEIVE_MSG="com.melvazo.client.permission.RECEIVE_MSG";
  }
}
