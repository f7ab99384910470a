// Small replacement for lib_zxing's CaptureFragment, which the registry doesn't serve: the back camera's preview with the caller's layout laid over it; preview frames are read with zxing core until one holds a code, which goes to the AnalyzeCallback, and scanning then waits for continuePreview().
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CaptureFragment extends Fragment implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {
    private static Camera camera; // the open camera, which CodeUtils.isLightEnable lights

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private TextureView preview;
    private boolean scanning;
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        preview = new TextureView(inflater.getContext());
        preview.setSurfaceTextureListener(this);
        root.addView(preview);
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        if (layoutId != 0) {
            inflater.inflate(layoutId, root, true);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (preview.isAvailable()) {
            startCamera(preview.getSurfaceTexture());
        }
    }

    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        decoder.shutdown();
        super.onDestroy();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (isResumed()) {
            startCamera(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void startCamera(SurfaceTexture surface) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            // The preview size whose long side is nearest the screen's.
            int screenLong = Math.max(ZXingLibrary.screenWidth, ZXingLibrary.screenHeight);
            Camera.Size best = parameters.getPreviewSize();
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                if (Math.abs(size.width - screenLong) < Math.abs(best.width - screenLong)) {
                    best = size;
                }
            }
            parameters.setPreviewSize(best.width, best.height);
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }
            return;
        }
        continuePreview();
    }

    private static void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    // Reads the next preview frame, and each after it until one holds a code.
    public void continuePreview() {
        if (camera != null) {
            scanning = true;
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        final Camera.Size size = frameCamera.getParameters().getPreviewSize();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                // The whole preview frame is read here, whereas lib_zxing reads only the part that
                // lies under its viewfinder's framing rectangle.
                final PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false);
                final String result = CodeUtils.decode(source);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (camera == null || !scanning) {
                            return;
                        }
                        if (result == null) {
                            camera.setOneShotPreviewCallback(CaptureFragment.this);
                            return;
                        }
                        scanning = false;
                        if (analyzeCallback != null) {
                            analyzeCallback.onAnalyzeSuccess(Bitmap.createBitmap(source.renderThumbnail(),
                                    source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888), result);
                        }
                    }
                });
            }
        });
    }

    public void playBeepSoundAndVibrate() {
        final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tone.release();
            }
        }, 300);
        ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
    }

    static void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFlashModes() != null) {
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }
}
