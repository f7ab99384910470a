/*
 * Lets the user compose a post about a merchandise item and submits it through a chain of
 * asynchronous server requests. The launching Intent supplies the user, item, image, price, title
 * and buyer count. The screen collects text and up to nine photos. Pressing confirm creates a
 * hypertext record. Each reply reaches the shared handler, which routes it by callback code to the
 * next step: an optional text catalogue entry, one image catalogue entry per compressed and
 * uploaded photo, and finally a merchandise appraisal. The itext field, set from the first reply,
 * and the uploadedCount counter are shared by later steps, so the steps depend on that order.
 */
package com.melvazo.client.ui.integral.share;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseDeputizeList;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextHdr;
import com.eltezo.asn.merchandise.MdseAppraise;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPHyperText;
import com.melvazo.client.datasource.IMCPHyperTextCatalogue;
import com.melvazo.client.datasource.IMCPMdseAppraise;
import com.melvazo.client.file.IMCPFileHolder;
import com.melvazo.client.file.IMCPFileUploadHandler;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.share.adapt.SharePhotoAdapter;
import com.melvazo.client.ui.vteam.yasuo.Luban;
import com.melvazo.client.ui.vteam.yasuo.OnCompressListener;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.IMCPByteBufferUploader;
import com.melvazo.client.util.ShowProgress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class ShareBrandActivity extends BaseActivity {
    private View view;
    /**
     * Sent as the appraisal's iUser in createMdseRecommend.
     */
    private long iveedee;
    private long imdse;
    /**
     * Shown as the raw long after a currency sign, with no formatting or scaling.
     */
    private long money;
    private long buy_num;
    private String title;
    /**
     * Converted to an XInt64 and shown as the item image.
     */
    private long imgXint;
    private LoadImageView iv_imdse;
    private TextView tv_money;
    private TextView tv_title;
    private TextView tv_buy_num;
    private EditText edt_content;
    private SharePhotoAdapter photoAdapter;
    private TextView tv_number_left;
    private Button bt_updata_cinfirm_button;


    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        // The inflated root is kept in view, and most lookups go through it rather than through
        // the activity.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_share_brand, null);
        setContentView(view);
        setTitleView();
        Intent intent = getIntent();
        // getLongExtra returns the -1 default when an extra is absent, so a missing extra is
        // rejected below; an extra whose real value is -1 is rejected the same way.
        iveedee = intent.getLongExtra("iveedee", -1);
        title = intent.getStringExtra("title");
        imdse = intent.getLongExtra("imdse", -1);
        imgXint = intent.getLongExtra("xintimg", -1);
        money = intent.getLongExtra("money", -1);
        buy_num = intent.getLongExtra("buy_num", -1);
        if (iveedee == -1) {
            errorLog();
        } else {
            if (TextUtils.isEmpty(title)) {
                errorLog();
            } else {
                if (imdse == -1) {
                    errorLog();
                } else {
                    if (imgXint == -1) {
                        errorLog();
                    } else {
                        if (money == -1) {
                            errorLog();
                        } else {
                            if (buy_num == -1) {
                                errorLog();
                            } else {
                                // initViews runs only when all six values pass, so the view fields
                                // stay null on the error path, where the activity is finishing
                                // anyway.
                                initViews();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows an error toast and closes the activity; used for any missing or empty launch value.
     */
    public void errorLog() {
        MyToast.getInstence().showErrorToast("用户信息过期,请稍后重试....");
        finish();
    }

    /**
     * Removes the photo at item from the same list the adapter displays, then refreshes it;
     * indices at or beyond the size are ignored, so with 3 photos deleteimg(3) does nothing.
     */
    public void deleteimg(int item) {
        if (item < selectedPhotos.size()) {
            selectedPhotos.remove(item);
            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initViews() {
        iv_imdse = (LoadImageView) view.findViewById(R.id.iv_imdse);
        iv_imdse.setLocalFile(IMCPHelper.Numeric.valueOf(imgXint).toXInt64());
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        tv_money.setText("¥" + money);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_buy_num = (TextView) view.findViewById(R.id.tv_buy_num);
        tv_buy_num.setText("已有" + buy_num + "人购买");
        edt_content = (EditText) view.findViewById(R.id.edt_content);
        tv_number_left = (TextView) view.findViewById(R.id.tv_number_left);
        edt_content.addTextChangedListener(mTextWatcher);
        // Looked up on the activity rather than on view, which works because setContentView(view)
        // has already run.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter gets the selectedPhotos list itself, so later clear, addAll and remove calls
        // on that list appear after notifyDataSetChanged.
        photoAdapter = new SharePhotoAdapter(this, selectedPhotos);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new SharePhotoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items of view type 1 open the picker; any other type opens the preview at that
                // position. Both return through onActivityResult.
                int itemViewType = photoAdapter.getItemViewType(position);
                if (itemViewType == 1) {
                    // The picker allows up to nine photos, shows the camera and starts with the
                    // current selection checked.
                    PhotoPicker.builder().setPhotoCount(9).setShowCamera(true).setPreviewEnabled(true).setSelected(selectedPhotos).start(ShareBrandActivity.this);
                } else {
                    PhotoPreview.builder().setPhotos(selectedPhotos).setCurrentItem(position).start(ShareBrandActivity.this);
                }
            }
        });
        bt_updata_cinfirm_button = (Button) view.findViewById(R.id.bt_updata_cinfirm_button);
        bt_updata_cinfirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on each press so TeamNoticeCreateNoticeImageRequest counts from zero.
                // Without it, a second try with 2 photos would start from 2 and count 3, 4, never
                // equalling 2, so the appraisal would never be created.
                uploadedCount = 0;
                createHyperText();

            }
        });

    }

    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "发布分享");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
    }

    /**
     * Created during field initialisation on the thread that builds the activity, so remote
     * replies are handled on that thread's looper and can update views.
     */
    private TeamCreateNoticefragmentHandle handler = new TeamCreateNoticefragmentHandle();

    class TeamCreateNoticefragmentHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only REMOTE_PROCESS_HANDLED messages are acted on, and the responder's callback code
            // picks the step. Unknown codes are dropped.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case TEAM_NOTICE_CREATE_CODE_TEXT:
                            TeamNoticeCreateNoticeTextRequest(responder);
                            break;
                        case TEAM_NOTICE_CREATE_CODE_TEXT_IMAGE:
                            TeamNoticeCreateNoticeImageRequest(responder);
                            break;
                        // 343443 is the code passed by createHyperText and 894294 the one passed
                        // by createMdseRecommend; these literals must match those calls.
                        case 343443:
                            CreateHypRequest(responder);
                            break;
                        case 894294:
                            CreateRecommendRes(responder);
                            break;

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reply codes for the text catalogue entry and the image catalogue entries, routed by the
     * handler above.
     */
    private static final int TEAM_NOTICE_CREATE_CODE_TEXT = 192;
    private static final int TEAM_NOTICE_CREATE_CODE_TEXT_IMAGE = 196;

    //创建公告目录
    public void createHyperTextCatalogue(final XInt64 itext) {

        // The entry carries the typed text as bytes in the platform default charset, with
        // catalogue id 0 and file id 0, under the given hypertext id.
        HyperTextCatalogue entry = new HyperTextCatalogue();
        entry.header.iText = itext;
        entry.header.iCatalogue = BigInteger.valueOf(0);
        entry.strDesc = edt_content.getText().toString().getBytes();
        entry.iFile = new IMCPHelper.Numeric(0).toXInt64();

        IMCPHyperTextCatalogue.create(entry, handler, TEAM_NOTICE_CREATE_CODE_TEXT);
    }

    //创建公告目录图片
    public void createHyperTextCatalogueImage(byte[] bytes) {
        // When File2byte returned null, nothing is uploaded and no catalogue reply follows, so
        // uploadedCount never reaches the photo count.
        if (bytes != null) {

            final IMCPByteBufferUploader uploader = new IMCPByteBufferUploader(bytes, new IMCPFileUploadHandler() {

                @Override
                public void handleXFileUploadResult(XInt64 iFile, int iErrorCode) {

                    // On success the uploaded file id goes into a new catalogue entry under itext,
                    // which CreateHypRequest must already have set; the description is empty. Its
                    // reply arrives as code 196.
                    if (iErrorCode == 0) {
                        HyperTextCatalogue entry = new HyperTextCatalogue();
                        entry.header.iText = itext;
                        entry.header.iCatalogue = BigInteger.valueOf(0);
                        entry.iFile = iFile;
                        entry.strDesc = "".getBytes();

                        IMCPHyperTextCatalogue.create(entry, handler, TEAM_NOTICE_CREATE_CODE_TEXT_IMAGE);
                    } else {
                        // A failed upload ends the flow here: the progress dialog closes and no
                        // catalogue entry is sent for that photo.
                        ShowProgress.getInstance().dismiss();
                        MyToast.getInstence().showErrorToast("图片上传失败");
                    }
                }

                @Override
                public void handleFileUploadResult(IMCPFileHolder holder, int iErrorCode) {
                }
            });
            uploader.upload();
        }
    }

    //创建文本公告
    private void TeamNoticeCreateNoticeTextRequest(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) (responder.m_Response);

        // The transport error code is checked first, then the server's iCode; only when both are
        // zero does the flow continue.
        if (responder.m_iErrorCode == 0) {
            if (xresult.iCode.longValue() == 0L) {
                // The text entry succeeded. Photos now go through the same compress-and-upload
                // path as in CreateHypRequest; with no photos the appraisal is created at once.
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        File other = new File(selectedPhotos.get(i));
                        final int finalI = i;
                        // The loop only launches the compression; each success uploads one photo,
                        // and completions are counted in TeamNoticeCreateNoticeImageRequest, not
                        // here.
                        Luban.with(this).load(other).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                byte[] buff = File2byte(file);
                                createHyperTextCatalogueImage(buff);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // finalI is an effectively final copy of the loop index, which the
                                // anonymous listener needs in order to read it.
                                MyToast.getInstence().showErrorToast("第" + (finalI) + "张图片读取失败,请重新再试..");
                                ShowProgress.getInstance().dismiss();
                            }
                        }).launch();

                    }
                } else {
                    createMdseRecommend();

                }
            } else {
                MyToast.getInstence().showErrorToast("创建失败,请稍后重试....:" + new String(xresult.pValue));
                ShowProgress.getInstance().dismiss();
            }
        } else {
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showConfusingToast("网络错误,请稍后重试....");
        }
    }

    /**
     * Counts image catalogue entries confirmed for the current submission; it is compared with
     * selectedPhotos.size() to decide when to create the appraisal.
     */
    int uploadedCount = 0;

    //创建图片公告
    private void TeamNoticeCreateNoticeImageRequest(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) (responder.m_Response);
        if (responder.m_iErrorCode == 0) {
            if (xresult.iCode.longValue() == 0L) {
                // With 3 photos the replies raise the count to 1, 2, then 3, updating the progress
                // text each time; at 3 the appraisal is created. If any photo fails, the count
                // stops short and no appraisal is sent.
                uploadedCount++;
                ShowProgress.getInstance().showActivityAnimation(ShareBrandActivity.this, "正在上传第" + uploadedCount + "张图片,请稍后...");
                ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
                if (selectedPhotos.size() == uploadedCount) {
                    createMdseRecommend();
                }
            } else {
                ShowProgress.getInstance().dismiss();
                MyToast.getInstence().showErrorToast("图片" + (uploadedCount) + "上传失败");
            }
        } else {
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showConfusingToast("网络错误,请稍后重试....");
        }
    }

    /**
     * Paths of the selected photos, shared by the adapter, the picker and preview builders, and
     * both upload loops.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or preview leaves the current selection unchanged.
        if (resultCode != RESULT_OK)
            return;

        List<String> photos = null;
        if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            // The result replaces the list rather than being merged into it. An OK result without
            // data, or without the extra, empties the selection.
            selectedPhotos.clear();

            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    //将File转化为byte[]
    public static byte[] File2byte(File tradeFile) {
        // Reads the whole file into memory in 1024-byte chunks. Returns null when the file cannot
        // be opened or read, which createHyperTextCatalogueImage treats as nothing to upload.
        byte[] buffer = null;
        try (FileInputStream fis = new FileInputStream(tradeFile)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return buffer;
    }

    /**
     * Starts the submission. It shows a progress dialog that cannot be cancelled by touch, which
     * later steps close on error or at the end. It then requests a new hypertext record with reply
     * code 343443.
     */
    public void createHyperText() {
        ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在创建,请稍后...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        IMCPHyperText.create(handler, 343443);
    }

    //团队创建图文公告返回值
    private void CreateHypRequest(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (xresult.iCode.intValue() == 0) {
                // The reply's pValue is BER-decoded into a HyperTextHdr. Its iText is stored in
                // the field because the image and appraisal steps read it later.
                HyperTextHdr itext = SKBERHelper.decode(new HyperTextHdr(), xresult.pValue);
                this.itext = itext.iText;
                // Whitespace-only text counts as empty, so photos (or the appraisal) follow
                // directly. Non-empty text is sent first, and its reply (code 192) then starts the
                // photos.
                if (TextUtils.isEmpty(edt_content.getText().toString().trim())) {
                    if (selectedPhotos != null && selectedPhotos.size() > 0) {
                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            File other = new File(selectedPhotos.get(i));
                            final int finalI = i;
                            Luban.with(this).load(other).setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    byte[] buff = File2byte(file);
                                    createHyperTextCatalogueImage(buff);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    MyToast.getInstence().showErrorToast("第" + (finalI) + "张图片读取失败,请重新再试..");
                                    ShowProgress.getInstance().dismiss();
                                }
                            }).launch();
                        }
                    } else {
                        createMdseRecommend();
                    }
                } else {
                    createHyperTextCatalogue(itext.iText);
                }
            } else {
                ShowProgress.getInstance().dismiss();
                MyToast.getInstence().showErrorToast("数据异常" + new String(xresult.pValue));
            }
        } else {
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showConfusingToast("网络错误");
        }
    }

    private void TeamhasDepulizeHandlerResult(SKMessageResponder responder) {
        MdseDeputizeList MdseList = (MdseDeputizeList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (MdseList.size() != 0) {
            }
        } else {
            MyToast.getInstence().showErrorToast("网络错误,请稍后重试...");
        }
    }

    public void isHasMall() {

    }


    /**
     * Set by CreateHypRequest and read by the image entries and createMdseRecommend; it is null
     * until the first reply.
     */
    private XInt64 itext;

    public void createMdseRecommend() {
        // Final step: an appraisal of item imdse with appraisal id 0, user iveedee, the current
        // time as creation time and the hypertext itext, replied to with code 894294.
        MdseAppraise appraise = new MdseAppraise();
        appraise.header.iMdse = BigInteger.valueOf(imdse);
        appraise.header.iAppr = BigInteger.valueOf(0);
        appraise.iUser = BigInteger.valueOf(iveedee);
        appraise.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        appraise.iText = itext;
        IMCPMdseAppraise.create(appraise, handler, 894294);
    }

    private void CreateRecommendRes(SKMessageResponder responder) {
        // Dismissed first, so the dialog closes on success, server error and transport error
        // alike; only success closes the activity.
        ShowProgress.getInstance().dismiss();
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (xresult.iCode.intValue() == 0) {
                MyToast.getInstence().showSuccessToast("创建成功");
                finish();
            } else {
                MyToast.getInstence().showErrorToast("创建失败:" + new String(xresult.pValue));
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络错误");
        }
    }


    /**
     * Keeps the remaining-character counter current and trims the input when the length check
     * below trips.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            // For example, 12 characters show "988/1000".
            tv_number_left.setText((1000 - s.length()) + "/1000");
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = edt_content.getSelectionStart();
            editEnd = edt_content.getSelectionEnd();
            // Trims only when temp's length is exactly 1001. It deletes the character just before
            // the cursor, writes the text back, which runs this watcher again, and puts the cursor
            // at the old start position.
            if (temp.length() - 1 == 1000) {
                MyToast.getInstence().showInfoToast("你输入的字数已经达到了限制！");
                s.delete(editStart - 1, editEnd);//删除多出来的字符
                int tempSelection = editStart;
                edt_content.setText(s);
                edt_content.setSelection(tempSelection);
            }
        }
    };
}
