// Stand-in for Mob's SMS SDK, which can't be had here: the service is never reached.
package cn.smssdk;

public class SMSSDK {
	public static void getSupportedCountries() {
	}
}
