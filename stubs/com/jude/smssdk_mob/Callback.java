// Stand-in for the Mob SMS wrapper, which can't be had here: the answer to a code check.
package com.jude.smssdk_mob;

public interface Callback {
	void success();

	void error(Throwable throwable);
}
