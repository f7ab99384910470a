// Stand-in for Google Play services, which can't be had here: a client that never connects.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	public void connect() {
	}

	public void disconnect() {
	}

	public static final class Builder {
		public Builder(Context context) {
		}

		public Builder addApi(Api api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
