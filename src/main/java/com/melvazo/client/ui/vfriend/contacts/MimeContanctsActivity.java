/*
 * Shows every phone-number row of the device contacts in a plain list sorted by name. A tap
 * returns that row's number to the caller with result code 301 and closes the screen. The cursor
 * lives as long as the activity and is closed in onDestroy.
 */
package com.melvazo.client.ui.vfriend.contacts;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.melvazo.client.ui.base.BaseActivity;

/**
 * Picks a phone number from the phone's contacts: the tapped contact's number, without spaces or
 * dashes, comes back with result 301 in "number".
 */
public class MimeContanctsActivity extends BaseActivity {

	private Cursor contactsCursor;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (contactsCursor != null) {
			contactsCursor.close();
		}
	}

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		ListView listView = new ListView(this);
		setContentView(listView);
		// Queries one row per phone number, sorted by display name. _ID is included because a
		// cursor adapter requires an _id column.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone._ID,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER },
				null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		// Kept in a field so onDestroy can close it when the screen goes away.
		contactsCursor = cursor;
		listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER },
				new int[] { android.R.id.text1, android.R.id.text2 }, 0));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cursor adapter hands back its cursor moved to the tapped row.
				Cursor row = (Cursor) parent.getItemAtPosition(position);
				String number = row.getString(row.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				Intent data = new Intent();
				// Spaces and dashes are stripped, e.g. "010-1234 5678" becomes "01012345678".
				data.putExtra("number", number.replaceAll("[\\s-]", ""));
				setResult(301, data);
				finish();
			}
		});
	}
}
