// Small replacement for the iwf PhotoPicker, which the registry doesn't serve: an activity without a screen of its own that lets the system gallery (or the camera, when asked) choose photos, copies them to files and hands back their paths, after those already selected, under KEY_SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoPicker extends Activity {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final String EXTRA_PHOTO_COUNT = "PHOTO_COUNT";
    private static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Intent intent = new Intent();

        public PhotoPickerBuilder setPhotoCount(int count) {
            intent.putExtra(EXTRA_PHOTO_COUNT, count);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean show) {
            intent.putExtra(EXTRA_SHOW_CAMERA, show);
            return this;
        }

        /**
         * The argument is ignored in this stub. In the iwf PhotoPicker it sets whether tapping a
         * photo in the picker's own grid opens a preview of it.
         */
        public PhotoPickerBuilder setPreviewEnabled(boolean enabled) {
            // The system gallery shows its own preview.
            return this;
        }

        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(intent).setClass(activity, PhotoPicker.class), REQUEST_CODE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the gallery is open already
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_PHOTO_COUNT, 9) > 1);
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> photos = getIntent().getStringArrayListExtra(KEY_SELECTED_PHOTOS);
        photos = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        try {
            // The camera, asked for no output file, hands back its picture in "data".
            Bitmap shot = data.getParcelableExtra("data");
            if (shot != null) {
                File file = newFile();
                OutputStream out = new FileOutputStream(file);
                shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                photos.add(file.getPath());
            } else if (data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    photos.add(copy(clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                photos.add(copy(data.getData()));
            }
        } catch (IOException e) {
            Log.e("PhotoPicker", "can't read the chosen photo", e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Beyond the limit, the oldest choices give way.
        int count = getIntent().getIntExtra(EXTRA_PHOTO_COUNT, 9);
        // The iwf PhotoPicker does not trim like this: its grid lets no more photos be selected
        // once the count is reached.
        while (photos.size() > count) {
            photos.remove(0);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, photos));
        finish();
    }

    private File newFile() {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        return new File(dir, "photo_" + System.nanoTime() + ".jpg");
    }

    /**
     * Each chosen photo is copied to a new cache file, and the copy's path is handed back. The iwf
     * PhotoPicker instead hands back the paths of the photos themselves.
     */
    private String copy(Uri uri) throws IOException {
        File file = newFile();
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
        return file.getPath();
    }
}
