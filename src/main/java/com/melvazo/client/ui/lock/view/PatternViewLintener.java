package com.melvazo.client.ui.lock.view;

/**
 * What PatternLockView reports when the finger is lifted.
 */
public interface PatternViewLintener {
	/** The drawn gesture matches the password (check mode). */
	void onSuccess();

	/** A gesture was drawn in setting mode; "" when it joins fewer than 4 dots. */
	void onSet(String s);

	/** The drawn gesture does not match the password (check mode). */
	void onError();
}
