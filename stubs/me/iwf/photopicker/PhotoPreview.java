// Small replacement for the iwf PhotoPreview, which the registry doesn't serve: an activity that pages through the given photos (files or URLs, loaded by Glide) from the chosen one, can delete them, and hands the remaining list back under PhotoPicker.KEY_SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The builder puts the photo list, the start index and the delete flag as extras on an intent, and
 * start launches a copy of that intent for a result under REQUEST_CODE. The delete button shows
 * unless the flag is false, and each press removes the current photo. getItemPosition answers
 * POSITION_NONE, so every page is rebuilt after a delete. The last delete leaves the screen. Every
 * back press hands back the remaining list with RESULT_OK, whether or not anything was deleted.
 */
public class PhotoPreview extends Activity {
    public static final int REQUEST_CODE = 666;
    private static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    private static final String EXTRA_SHOW_DELETE = "SHOW_DELETE";

    private ArrayList<String> photos;
    private ViewPager pager;

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private final Intent intent = new Intent();

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int position) {
            intent.putExtra(EXTRA_CURRENT_ITEM, position);
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean show) {
            intent.putExtra(EXTRA_SHOW_DELETE, show);
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(intent).setClass(activity, PhotoPreview.class), REQUEST_CODE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoPreview.this);
                Glide.with(PhotoPreview.this).load(photos.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0));
        root.addView(pager);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DELETE, true)) {
            Button delete = new Button(this);
            delete.setText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photos.remove(pager.getCurrentItem());
                    if (photos.isEmpty()) {
                        onBackPressed();
                    } else {
                        pager.getAdapter().notifyDataSetChanged();
                    }
                }
            });
            root.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        finish();
    }
}
