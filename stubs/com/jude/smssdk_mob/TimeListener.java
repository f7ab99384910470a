// Stand-in for the Mob SMS wrapper, which can't be had here: the resend countdown.
package com.jude.smssdk_mob;

public interface TimeListener {
	void onLastTimeNotify(int lastTime);

	void onAbleNotify(boolean isAble);
}
