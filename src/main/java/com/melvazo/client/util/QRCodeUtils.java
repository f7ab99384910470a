/*
 * Scans a parcel code with the camera and returns the scanned code, plus a courier company name
 * looked up online, to the calling screen. Startup checks the storage permission first, then the
 * camera permission, and then opens the scanner for a result. The returned code is sent to an HTTP
 * lookup on a worker thread. The company code from that reply is mapped to a display name through
 * a bundled JSON asset. Picking a picture goes through the same path: the decoded text is fed back
 * into onActivityResult as if the scanner had returned it.
 */
package com.melvazo.client.util;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vmine.location.GetJsonDataUtil;
import com.melvazo.client.ui.zxing_scanner.ImageUtil;
import com.melvazo.client.ui.zxing_scanner.SecondActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class QRCodeUtils extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public static final int REQUEST_CODE = 111;
    public static final int REQUEST_IMAGE = 112;
    public static final int REQUEST_CAMERA_PERM = 101;

    /**
     * Written on the main thread before the worker thread starts; the thread then reads it to
     * build the query and the returned extras.
     */
    private String result = null;
    /**
     * The scanned code is URL-encoded and appended to this base to form the lookup request.
     */
    private String orderUrl = "http://www.kuaidi100.com/autonumber/auto?num=";

    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Both creation paths inflate the same layout and start the permission chain.
        view = View.inflate(this, R.layout.activity_qrcode, null);
        setContentView(view);
        intipremiss();
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = View.inflate(this, R.layout.activity_qrcode, null);
        setContentView(view);
        intipremiss();
    }

    /**
     * 检查权限
     */
    private void intipremiss() {
        // Storage is granted first; when it is missing, request 405 is raised, and
        // onPermissionsGranted continues to cameraTask.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            cameraTask();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要读取内存权限", 405 , Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 499 is checked before the request code, so it opens the image picker
        // whichever request is being answered.
        if(resultCode == 499){
            startKuIMc();
        }else {
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Type 1 carries the decoded text and type 2 marks a decode failure; the
                        // image path below builds the same two shapes.
                        if (bundle.getInt("result_type") == 1) {
                            result = bundle.getString("result_string");
                            if(result!=null){
                                // A code starting with "http" is swapped for "0" after a warning,
                                // and the lookup below still runs with "0".
                                if(result.startsWith("http")){
                                    result = "0";
                                    MyToast.getInstence().showWarningToast("请扫描正确的二维码");
                                }
                            }
                            // The HTTP call blocks, so it runs off the main thread; only the toast
                            // is posted back to the UI thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    String status;
                                    String iCompany = "";
                                    String code = orderUrl + Uri.encode(result);
                                    String JsonUrl = OkHttpUtils.getJSONStringByUrl(code);
                                    // A null reply leaves iCompany as "", so the caller still
                                    // receives the code with an empty company name.
                                    if (JsonUrl != null) {
                                        status = JsonUrl;
                                        iCompany = JsonAnalysis(status);
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MyToast.getInstence().showWarningToast("未找到快递公司");
                                            }
                                        });
                                    }

                                    Intent intent = new Intent();
                                    intent.putExtra("iCode", result);
                                    intent.putExtra("iCompany", iCompany);
                                    // The caller reads result code 2005 with the extras "iCode"
                                    // and "iCompany".
                                    setResult(2005, intent);
                                    getSelfActivity().finish();
                                }
                            }.start();
                        } else if (bundle.getInt("result_type") == 2) {
                            MyToast.getInstence().showErrorToast("解析二维码失败");
                            getSelfActivity().finish();
                        }
                    }
                } else {
                    // A scanner that returns no data closes this screen without setting a result.
                    getSelfActivity().finish();
                }
            } else if (requestCode == REQUEST_IMAGE && data != null) {
                // The code read from the chosen picture goes on as a scanner result would.
                CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(this, data.getData()), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        // RESULT_OK is not 499, so feeding the result back here takes the
                        // REQUEST_CODE branch and does not reopen the picker.
                        onActivityResult(REQUEST_CODE, RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", result));
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        onActivityResult(REQUEST_CODE, RESULT_OK, new Intent().putExtra("result_type", 2));
                    }
                });
            } else if (requestCode != REQUEST_CAMERA_PERM) {
                getSelfActivity().finish();
            }
        }
    }


    /**
     * 解析返回的快递公司信息
     */
    private String JsonAnalysis(String jsonStringByUrl) {
        // Any JSONException ends in the catch and returns "". This covers an empty reply array
        // (get(0) fails) and a comCode that the asset has no key for.
        String company = "";
        try {
            JSONArray jsotObject = new JSONArray(jsonStringByUrl);
            JSONObject ja = (JSONObject) jsotObject.get(0);
            String iCode = ja.getString("comCode");
            if (iCode != null) {
                GetJsonDataUtil locationData = new GetJsonDataUtil();
                String JsonData = locationData.getJson(this, "companyjson.json");
                JSONObject jsonObjects = new JSONObject(JsonData);
                // The asset is one object keyed by company code; each entry supplies the display
                // name under "cCompany".
                JSONObject companyJa = jsonObjects.getJSONObject(iCode);

                company = companyJa.getString("cCompany");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return company;
    }

    private void startKuIMc() {
        // Any openable image may be picked; its result comes back as REQUEST_IMAGE.
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        innerIntent.setType("image/*");
        startActivityForResult(innerIntent, REQUEST_IMAGE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied and re-runs
        // methods annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * A grant of request 101 makes EasyPermissions call this again, so the camera branch needs no
     * handling in onPermissionsGranted.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(this, SecondActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            MyToast.getInstence().showWarningToast("没有相机权限");
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要请求camera权限", REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only storage (405) is handled here; after it is granted, the chain goes on to the camera
        // check.
        if (requestCode == 405) {
            cameraTask();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CAMERA_PERM) {
            // The dialog is shown only when the denial is permanent, and it reuses the request
            // code. On return, onActivityResult keeps the screen for 101 and finishes it for 405.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "当前App需要申请camera权限,需要打开设置页面么?").setTitle("权限申请").setPositiveButton("确认").setNegativeButton("取消", null /* click listener */).setRequestCode(REQUEST_CAMERA_PERM).build().show();
            }
        } else if (requestCode == 405) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "当前App需要申请读取相册权限,需要打开设置页面么?").setTitle("权限申请").setPositiveButton("确认").setNegativeButton("取消", null).setRequestCode(405).build().show();
            }
        }
    }

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }
}
