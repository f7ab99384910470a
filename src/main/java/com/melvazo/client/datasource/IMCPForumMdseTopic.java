/*
 * Declares an empty public class; its body holds only a comment.
 */
package com.melvazo.client.datasource;

public class IMCPForumMdseTopic {// 议题话题

}
