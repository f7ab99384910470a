// Stand-in for Google app indexing, which can't be had here: a user action on a page; nothing reads it.
package com.google.android.gms.appindexing;

public final class Action {
	public static final String TYPE_VIEW = "http://schema.org/ViewAction";
	public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

	public static final class Builder {
		public Builder(String actionType) {
		}

		public Builder setObject(Thing object) {
			return this;
		}

		public Builder setActionStatus(String status) {
			return this;
		}

		public Action build() {
			return new Action();
		}
	}
}
