// Stand-in for Google app indexing, which can't be had here: the page an action is on; nothing reads it.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Thing {
	public static final class Builder {
		public Builder setName(String name) {
			return this;
		}

		public Builder setUrl(Uri url) {
			return this;
		}

		public Thing build() {
			return new Thing();
		}
	}
}
