/*
 * Publishes a team notice as a chain of remote calls, each started from the reply of the one
 * before it. All the replies come back through the one handler, which sends each to its step by
 * callback code. The steps share state: itext holds the hypertext id that every later entry needs,
 * uploadedCount counts finished image entries, and selectedPhotos holds the picked photo paths. A
 * progress dialog stays up for the whole chain. It closes when the notice is created, or at the
 * first failure, which also shows a toast.
 */
package com.melvazo.client.ui.vteam.frump;

import android.content.Intent;
import android.os.Bundle;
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

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextHdr;
import com.eltezo.asn.forum.ForumTopicCreation;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPForumTopic;
import com.melvazo.client.datasource.IMCPHyperText;
import com.melvazo.client.datasource.IMCPHyperTextCatalogue;
import com.melvazo.client.file.IMCPFileHolder;
import com.melvazo.client.file.IMCPFileUploadHandler;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.share.ShareBrandActivity;
import com.melvazo.client.ui.vteam.adapt.PhotoAdapter;
import com.melvazo.client.ui.vteam.adapt.RecyclerItemClickListener;
import com.melvazo.client.ui.vteam.yasuo.Luban;
import com.melvazo.client.ui.vteam.yasuo.OnCompressListener;
import com.melvazo.client.util.IMCPByteBufferUploader;
import com.melvazo.client.util.ShowProgress;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * 发布团队公告: a hypertext is created, then a text entry for the typed text and one image entry for
 * each picked photo, and last the notice itself, a forum topic of the user with the hypertext as its
 * content, on the team board (iTopic 0). Replies arrive on handler.
 */
public class TeamAddNoticeActivity extends BaseActivity {

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    /**
     * Callback codes sent with each request; TeamCreateNoticeHandle matches them to pick the
     * method that handles the reply.
     */
    private static final int TEAM_NOTICE_CREATE_CODE = 0x000000B3;
    private static final int TEAM_NOTICE_CREATE_CODE_TEXT = 0x000000C0;
    private static final int TEAM_NOTICE_CREATE_CODE_TEXT_FOR = 0x000000C1;
    private static final int TEAM_NOTICE_CREATE_CODE_IMAGE_FOR = 0x000000C2;
    private static final int TEAM_NOTICE_CREATE_CODE_TEXT_IMAGE = 0x000000C4;


    private Button bt_updata_cinfirm_button;
    private TextView tv_number_left;
    private EditText edt_content;
    private PhotoAdapter photoAdapter;


    /**
     * Set in createHyperTextResp from the server's reply. The text entry, every image entry and
     * the final topic all refer to it, so it must be set before any of them is built.
     */
    private XInt64 itext;

    /**
     * Refilled in place in onActivityResult rather than replaced, and the adapter is told after
     * each change.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private View view;
    /**
     * Written only in createImageResp, where it marks that the last image entry has been
     * confirmed.
     */
    boolean isLast = false;

    /**
     * Counts image entries the server has confirmed. It is reset on each confirm tap, so a retry
     * starts counting from zero.
     */
    private int uploadedCount = 0;
    /**
     * Created along with the activity, so it runs on the thread that builds the activity. Every
     * reply step below therefore runs on that one thread, one after another.
     */
    private TeamCreateNoticeHandle handler = new TeamCreateNoticeHandle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_team_add_notice, null);
        setContentView(view);
        setTitleView();
        initViews();
    }

    private void initViews() {
        edt_content = (EditText) view.findViewById(R.id.edt_content);
        tv_number_left = (TextView) view.findViewById(R.id.tv_number_left);
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left out of 1000: 37 typed gives "963/1000", and 1003 gives
                // "-3/1000".
                tv_number_left.setText((1000 - s.length()) + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        // Lays the photo tiles out four to a row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The add tile opens the picker with the current selection already ticked, capped
                // at 9 photos. Any other tile opens a preview starting at that photo. Both return
                // through onActivityResult.
                if (photoAdapter.getItemViewType(position) == PhotoAdapter.TYPE_ADD) {
                    PhotoPicker.builder().setPhotoCount(9).setShowCamera(true).setPreviewEnabled(true).setSelected(selectedPhotos).start(TeamAddNoticeActivity.this);
                } else {
                    PhotoPreview.builder().setPhotos(selectedPhotos).setCurrentItem(position).start(TeamAddNoticeActivity.this);
                }
            }
        }));
        bt_updata_cinfirm_button = (Button) view.findViewById(R.id.bt_updata_cinfirm_button);
        bt_updata_cinfirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog cannot be dismissed by a touch outside it, so it stays up
                // until a reply step closes it.
                uploadedCount = 0;
                ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在创建,请稍后...");
                ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
                // The first step of the chain; its reply comes back as
                // TEAM_NOTICE_CREATE_CODE_TEXT_FOR to createHyperTextResp.
                IMCPHyperText.create(handler, TEAM_NOTICE_CREATE_CODE_TEXT_FOR);
            }
        });
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "发布公告");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
    }

    class TeamCreateNoticeHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages other than REMOTE_PROCESS_HANDLED, and callback codes not listed here, are
            // ignored.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case TEAM_NOTICE_CREATE_CODE_TEXT_FOR:
                            createHyperTextResp(responder);
                            break;
                        case TEAM_NOTICE_CREATE_CODE_TEXT:
                            createTextResp(responder);
                            break;
                        case TEAM_NOTICE_CREATE_CODE_TEXT_IMAGE:
                            createImageResp(responder);
                            break;
                        case TEAM_NOTICE_CREATE_CODE:
                            createNoticeResp(responder);
                            break;
                    }
                    break;
            }
        }
    }

    //团队创建图文公告返回值: the text entry first, or the photos when no text was typed
    private void createHyperTextResp(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        // A step succeeds only when the transport error code is 0 and the server's result code is
        // 0; anything else goes to failed.
        if (responder.m_iErrorCode == 0 && xresult.iCode.intValue() == 0) {
            // The new hypertext's id is taken from the BER-encoded HyperTextHdr carried in pValue.
            itext = SKBERHelper.decode(new HyperTextHdr(), xresult.pValue).iText;
            // The check is made on the trimmed text, so whitespace-only input skips the text entry
            // and goes straight to the photos.
            if (TextUtils.isEmpty(edt_content.getText().toString().trim())) {
                uploadImages();
            } else {
                HyperTextCatalogue entry = new HyperTextCatalogue();
                entry.header.iText = itext;
                entry.header.iCatalogue = BigInteger.valueOf(0);
                // The entry stores the untrimmed text, encoded with the platform default charset.
                entry.strDesc = edt_content.getText().toString().getBytes();
                // The text entry carries file id 0; image entries carry the id of the uploaded
                // file instead.
                entry.iFile = new IMCPHelper.Numeric(0).toXInt64();
                IMCPHyperTextCatalogue.create(entry, handler, TEAM_NOTICE_CREATE_CODE_TEXT);
            }
        } else {
            failed(responder);
        }
    }

    private void createTextResp(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0 && xresult.iCode.intValue() == 0) {
            // The text entry is confirmed, so the photos follow.
            uploadImages();
        } else {
            failed(responder);
        }
    }

    //每张图片压缩、上传后建一个图片目录
    private void uploadImages() {
        // With no photos, createImageResp would never run, so the notice is created here at once.
        if (selectedPhotos.isEmpty()) {
            createNotice();
            return;
        }
        // A compression is started for every photo together. Uploads and their replies can finish
        // in any order, which is why createImageResp counts replies instead of tracking which
        // photo answered. finalI keeps each photo's index for its error toast.
        for (int i = 0; i < selectedPhotos.size(); i++) {
            final int finalI = i;
            Luban.with(this).load(new File(selectedPhotos.get(i))).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // The compressed file is read into bytes and uploaded; only the XFile result
                    // callback is used.
                    new IMCPByteBufferUploader(ShareBrandActivity.File2byte(file), new IMCPFileUploadHandler() {
                        @Override
                        public void handleXFileUploadResult(XInt64 iFile, int iErrorCode) {
                            // Each uploaded photo gets its own entry under itext, with an empty
                            // description and the uploaded file's id.
                            if (iErrorCode == 0) {
                                HyperTextCatalogue entry = new HyperTextCatalogue();
                                entry.header.iText = itext;
                                entry.header.iCatalogue = BigInteger.valueOf(0);
                                entry.iFile = iFile;
                                entry.strDesc = "".getBytes();
                                IMCPHyperTextCatalogue.create(entry, handler, TEAM_NOTICE_CREATE_CODE_TEXT_IMAGE);
                            } else {
                                // For the third photo this shows "图片3上传失败". The other uploads go
                                // on, but uploadedCount can no longer reach the photo count, so no
                                // notice is created.
                                ShowProgress.getInstance().dismiss();
                                MyToast.getInstence().showErrorToast("图片" + (finalI + 1) + "上传失败");
                            }
                        }

                        @Override
                        public void handleFileUploadResult(IMCPFileHolder holder, int iErrorCode) {
                        }
                    }).upload();
                }

                @Override
                public void onError(Throwable e) {
                    // A compression error ends the flow the same way: no entry is made for that
                    // photo, so the notice is never created.
                    MyToast.getInstence().showErrorToast("第" + (finalI + 1) + "张图片读取失败,请重新再试..");
                    ShowProgress.getInstance().dismiss();
                }
            }).launch();
        }
    }

    private void createImageResp(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0 && xresult.iCode.intValue() == 0) {
            // With 3 photos, the third confirmed entry makes uploadedCount 3, equal to
            // selectedPhotos.size(), so createNotice runs once. A failed reply goes to failed and
            // is not counted.
            uploadedCount++;
            isLast = uploadedCount == selectedPhotos.size();
            if (isLast) {
                createNotice();
            }
        } else {
            failed(responder);
        }
    }

    //创建公告: a topic of the user on the team board, its content the hypertext
    private void createNotice() {
        ForumTopicCreation creation = new ForumTopicCreation();
        creation.iTopic = BigInteger.valueOf(0);
        creation.iUser = MyApplication.getUserId_2();
        creation.iContent = itext;
        IMCPForumTopic.create(creation, handler, TEAM_NOTICE_CREATE_CODE);
    }

    /**
     * Reached only after the topic is created; the activity then closes.
     */
    private void createNoticeResp(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0 && xresult.iCode.intValue() == 0) {
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showSuccessToast("发布成功");
            finish();
        } else {
            failed(responder);
        }
    }

    private void failed(SKMessageResponder responder) {
        ShowProgress.getInstance().dismiss();
        // Error code 0 here means the server answered with a non-zero result code, so its pValue
        // is shown as the reason, decoded with the default charset. Any other error code is
        // treated as a network failure.
        if (responder.m_iErrorCode == 0) {
            MyToast.getInstence().showErrorToast("创建失败:" + new String(((XResultInfo) responder.m_Response).pValue));
        } else {
            MyToast.getInstence().showConfusingToast("网络错误,请稍后重试....");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or preview leaves the selection as it was.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
            // The returned list replaces the whole selection; null data or a missing extra leaves
            // it empty.
            List<String> photos = data == null ? null : data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }
}
