/*
 * A chat attachment holding one rock-paper-scissors move, built from a number in the message data.
 */
package com.melvazo.client.ui.chat_nim.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A rock-paper-scissors move sent in a chat.
 */
public class GuessAttachment implements MsgAttachment {

	public enum Guess {
		ROCK("石头"), SCISSORS("剪刀"), PAPER("布");

		private final String desc;

		Guess(String desc) {
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}
	}

	private Guess value;

	/**
	 * value: 1 rock, 2 scissors, 3 paper.
	 */
	public GuessAttachment(int value) {
		// Maps 1..3 onto the enum order: 2 gives index 1, which is SCISSORS. A value of 0 or
		// anything above 3 throws ArrayIndexOutOfBoundsException.
		this.value = Guess.values()[value - 1];
	}

	public Guess getValue() {
		return value;
	}
}
