/*
 * Lets the user edit a shared recommendation. The launching intent supplies the title, body text,
 * image ids, a merchandise id and the id of the old hypertext. The body is shown with a
 * 1000-character counter, and the images still found on local storage are shown in a four-column
 * grid. Submitting starts a chain of remote calls whose replies all return through one Handler,
 * dispatched by callback code: create a hypertext, save its text entry if the body is not blank,
 * compress and upload each picture as an image entry, create the merchandise appraisal, then
 * remove the old hypertext and finish. The fields itext and uploadedImageCount carry state between
 * these steps, and itext must be set by the hypertext reply before any later step runs.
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
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPHyperText;
import com.melvazo.client.datasource.IMCPHyperTextCatalogue;
import com.melvazo.client.datasource.IMCPMdseAppraise;
import com.melvazo.client.file.IMCPFileHolder;
import com.melvazo.client.file.IMCPFileUploadHandler;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.share.adapt.SharePhotoAdapterEdit;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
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

public class EditShareBrandActivity extends BaseActivity {
    private TextView ed_titie;
    private EditText edt_content;
    private LoadImageView iv_imdse;
    private View view;
    private String title;
    private String contant;
    /**
     * Image ids from the intent; each id is resolved to the local file basePath + "/weijia" + id +
     * ".jpg" in initViews.
     */
    private ArrayList<String> imalist;
    /**
     * Merchandise id read from the "irecm" extra; -1 means the extra was missing.
     */
    private long ircm;
    /**
     * Id of the old hypertext, which removeHyperText deletes after the new appraisal is saved; -1
     * means missing.
     */
    private long idetails;
    /**
     * Callback codes echoed back in SKMessageResponder.m_iCallbackCode, so the handler can tell a
     * text-entry reply from an image-entry reply.
     */
    private static final int TEAM_NOTICE_CREATE_CODE_TEXT = 192;
    private static final int TEAM_NOTICE_CREATE_CODE_TEXT_IMAGE = 196;
    /**
     * adapter
     **/
    private SharePhotoAdapterEdit photoAdapter;
    /**
     * 被选择的图片集合
     **/
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private TextView tv_number_left;
    private Button bt_updata_cinfirm_button;
    /**
     * Id of the newly created hypertext, set only in CreateHypRequest and then used by every
     * catalogue entry and by the appraisal.
     */
    private XInt64 itext;


    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();

        // The inflated root is kept in view so that initViews and the title helper can look up
        // children on it.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_share_edit,
                null);
        setContentView(view);
        setTitleView();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        contant = intent.getStringExtra("contant");
        imalist = intent.getStringArrayListExtra("xint64list");
        // A missing long extra comes back as the -1 default, which the check below treats as an
        // error.
        ircm = intent.getLongExtra("irecm", -1);
        idetails = intent.getLongExtra("idetails", -1);
        // If any extra is missing, only a toast is shown and initViews is skipped, so the editor
        // views, the adapter and the submit button are never set up.
        if (title == null) {
            errorLog();
        } else if (contant == null) {
            errorLog();
        } else if (imalist == null) {
            errorLog();
        } else if (ircm == -1) {
            errorLog();
        } else if (idetails == -1) {
            errorLog();
        } else {
            initViews();
        }
    }

    /**
     * Shows a toast only; it does not finish the activity.
     */
    public void errorLog() {
        MyToast.getInstence().showErrorToast("用户信息过期,请稍后重试....");
    }
    //删除选中的图片
    public void deleteimg(int  item) {
        // An index at or past the end of the list is ignored rather than thrown.
        if (item < selectedPhotos.size()) {
            selectedPhotos.remove(item);
            if (photoAdapter != null)
                photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the remaining-character counter in step with the body and trims input that goes past
     * 1000 characters.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 1000;//最大输入长度
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows remaining over maximum; for example, 990 characters gives "10/1000".
            tv_number_left.setText(charMaxNum - s.length() + "/" + charMaxNum);

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = edt_content.getSelectionStart();
            editEnd = edt_content.getSelectionEnd();
            // Fires only when temp holds exactly 1001 characters. It then removes the character
            // just before the cursor; for example, with the cursor at 500, the range [499, 500) is
            // deleted.
            if (temp.length() - 1 == charMaxNum) {
                // 提示字数达到最大输入值
                MyToast.getInstence().showInfoToast("你输入的字数已经达到了限制！");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                // setText notifies this watcher again, but the text is now 1000 characters long,
                // so the branch does not repeat.
                edt_content.setText(s);
                edt_content.setSelection(tempSelection);
            }
        }
    };

    private void initViews() {
        iv_imdse = (LoadImageView) view.findViewById(R.id.iv_imdse);
        ed_titie = (TextView) view.findViewById(R.id.ed_titie);
        edt_content = (EditText) view.findViewById(R.id.edt_content);
        tv_number_left = (TextView) view.findViewById(R.id.tv_number_left);
        edt_content.addTextChangedListener(mTextWatcher);
        ed_titie.setText(title);
        edt_content.setText(contant);
        // Ids whose file no longer exists are skipped, so selectedPhotos can be shorter than
        // imalist; for ids a and b with only b's file present, one photo is shown.
        if (imalist.size() != 0) {
            for (int j = 0; j < imalist.size(); j++) {
                String imageName = MyApplication.basePath + "/weijia" + imalist.get(j) + ".jpg";
                File file = new File(imageName);
                if (file.exists()) {
                    selectedPhotos.add(imageName);
                }
            }
        }
        // Found through the activity rather than view, which works because view is the content
        // view.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        photoAdapter = new SharePhotoAdapterEdit(this, selectedPhotos);

        // Four columns, laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new SharePhotoAdapterEdit.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 判断点击的位置是不是组项（是不是"+"）
                if (photoAdapter.getItemViewType(position) == 1) {
                    // Limits the picker to 9 photos and preselects the current list; the result
                    // replaces the list in onActivityResult.
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setShowCamera(true)
                            .setPreviewEnabled(true)
                            .setSelected(selectedPhotos)
                            .start(EditShareBrandActivity.this);
                } else {
                    // Opens the preview at the tapped photo; any change made there also comes back
                    // through onActivityResult.
                    PhotoPreview.builder().setPhotos(selectedPhotos)
                            .setCurrentItem(position).start(EditShareBrandActivity.this);
                }
            }
        });
        bt_updata_cinfirm_button = (Button) view.findViewById(R.id.bt_updata_cinfirm_button);
        bt_updata_cinfirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**加入开启进度条**/
                ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在提交,请稍后...");
                // Keeps the progress dialog open until a reply handler dismisses it.
                ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
                // Reset before each submit so that a retry after a partial failure counts image
                // replies from zero.
                uploadedImageCount = 0;
                createHyperText();
            }
        });
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "发布分享");
        // 左上角返回
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        getSelfActivity().finish();
                    }
                });
        //右上角
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
    }

    /**
     * Created during construction, so it is bound to the thread that built the activity, and every
     * reply below runs there.
     */
    private TeamCreateNoticefragmentHandle handler = new TeamCreateNoticefragmentHandle();

    class TeamCreateNoticefragmentHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only REMOTE_PROCESS_HANDLED is handled; other message kinds fall through and are
            // ignored.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    // Each code here is the one passed with the matching request; any other code
                    // is ignored.
                    switch (responder.m_iCallbackCode) {
                        case TEAM_NOTICE_CREATE_CODE_TEXT:
                            TeamNoticeCreateNoticeTextRequest(responder);
                            break;
                        case TEAM_NOTICE_CREATE_CODE_TEXT_IMAGE:
                            TeamNoticeCreateNoticeImageRequest(responder);
                            break;
                        case 343443:
                            CreateHypRequest(responder);
                            break;
                        case 867373:
                            removeHPtye(responder);
                            break;
                        case 894294:
                            CreateRecommendRes(responder);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Number of image entries the server has confirmed; the appraisal is created when it reaches
     * selectedPhotos.size().
     */
    int uploadedImageCount = 0;

    /**
     * 创建表层目录
     */
    public void createHyperTextCatalogue(XInt64 itext) {
        HyperTextCatalogue entry = new HyperTextCatalogue();
        entry.header.iText = itext;
        entry.header.iCatalogue = BigInteger.valueOf(0);
        entry.strDesc = edt_content.getText().toString().getBytes();
        entry.iFile = new IMCPHelper.Numeric(0).toXInt64();
        IMCPHyperTextCatalogue.create(entry, handler,
                TEAM_NOTICE_CREATE_CODE_TEXT);
    }

    /**
     * 创建照片
     *
     * @param parr
     */

    public void createHyperTextCatalogueImage(byte[] parr) {
        if (parr != null) {
            IMCPByteBufferUploader uploader = new IMCPByteBufferUploader(parr, new IMCPFileUploadHandler() {

                // Only the XInt64 result below is used; this callback does nothing.
                @Override
                public void handleFileUploadResult(IMCPFileHolder IMCPfileHolder, int iErrorCode) {
                }

                @Override
                public void handleXFileUploadResult(XInt64 ixfile, int iErrorCode) {
                    // On a successful upload, an image entry is created with an empty description
                    // and the uploaded file id; its reply is handled in
                    // TeamNoticeCreateNoticeImageRequest.
                    if (iErrorCode == 0) {
                        HyperTextCatalogue entry = new HyperTextCatalogue();
                        entry.header.iText = itext;
                        entry.header.iCatalogue = BigInteger.valueOf(0);
                        entry.iFile = ixfile;
                        entry.strDesc = "".getBytes();
                        IMCPHyperTextCatalogue.create(entry, handler,
                                TEAM_NOTICE_CREATE_CODE_TEXT_IMAGE);
                    } else {
                        ShowProgress.getInstance().dismiss();
                        MyToast.getInstence().showErrorToast("图片上传失败");
                    }
                }
            });
            uploader.upload();
        }
    }

    /**
     * 新建公告 返回
     */
    private void TeamNoticeCreateNoticeTextRequest(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (xresult.iCode.longValue() == 0L) {//文字保存
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    // Each photo is compressed and uploaded asynchronously, so uploads overlap and
                    // may finish in any order; each success later produces one image-entry reply.
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        File files = new File(selectedPhotos.get(i));
                        // Zero-based index that appears in the failure toast.
                        final int finalI = i;
                        Luban.with(this)
                                .load(files)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        byte[] arry = File2byte(file);
                                        createHyperTextCatalogueImage(arry);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MyToast.getInstence().showErrorToast("第" + finalI + "张图片读取失败,请重新再试..");
                                        ShowProgress.getInstance().dismiss();
                                    }
                                }).launch();
                    }
                } else {
                    // With no photos there are no image entries to wait for, so the flow goes
                    // straight to the appraisal.
                    createMdseRecommend();//没有图片
                }
            } else {

                MyToast.getInstence().showErrorToast("创建失败,请稍后重试....:"
                        + new String(xresult.pValue));
                ShowProgress.getInstance().dismiss();
            }
        } else {
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showConfusingToast("网络错误,请稍后重试....");
        }
    }


    /**
     * 创建一张或多张图片返回
     *
     * @param responder
     */
    private void TeamNoticeCreateNoticeImageRequest(SKMessageResponder responder) {
        //创建图片
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0) {//图片服务器成功
            if (xresult.iCode.longValue() == 0L) {//图片保存成功
                uploadedImageCount++;
                ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在上传第" + (uploadedImageCount) + "张图片,请稍后...");
                ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
                if (selectedPhotos.size() == uploadedImageCount) {
                    createMdseRecommend();
                }
            } else {
                ShowProgress.getInstance().dismiss();
                MyToast.getInstence().showErrorToast("图片" + uploadedImageCount + "上传失败");
            }
        } else {
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showConfusingToast("网络错误,请稍后重试....");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<String> photos = null;
        if (resultCode == RESULT_OK) {
            // Both the picker and the preview return their selection under KEY_SELECTED_PHOTOS.
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                if (data != null) {
                    photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }
                // The list is replaced as a whole; a result with null data leaves it empty.
                selectedPhotos.clear();

                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads the whole file through a 1024-byte buffer. It returns null when the file cannot be
     * opened or read, and try-with-resources closes the stream in every case.
     */
    public static byte[] File2byte(File file) {
        byte[] buffer = null;
        try (FileInputStream fis = new FileInputStream(file)) {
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
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    //创建HPPTEXT
    public void createHyperText() {
        IMCPHyperText.create(handler, 343443);
    }

    /**
     * Handles the reply for the new hypertext. It decodes the BER-encoded HyperTextHdr in pValue
     * to get the new text id, stores it in itext, and then picks the next step.
     */
    private void CreateHypRequest(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (xresult.iCode.intValue() == 0) {
                XInt64 xitext = (SKBERHelper.decode(new HyperTextHdr(),
                        xresult.pValue)).iText;
                itext = xitext;
                // A body that is empty or only whitespace skips the text entry and goes straight
                // to the images.
                if (TextUtils.isEmpty(edt_content.getText().toString().trim())) {//正文是否为空
                    if (selectedPhotos != null && selectedPhotos.size() > 0) {
                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            File files = new File(selectedPhotos.get(i));
                            final int finalI = i;
                            Luban.with(this)
                                    .load(files)
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            byte[] arry = File2byte(file);
                                            createHyperTextCatalogueImage(arry);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            MyToast.getInstence().showErrorToast("第" + finalI + "张图片读取失败,请重新再试..");
                                            ShowProgress.getInstance().dismiss();
                                        }
                                    }).launch();
                        }
                    } else {
                        createMdseRecommend();//没有图片
                    }
                } else {
                    // A non-blank body saves the text entry first; the images follow from
                    // TeamNoticeCreateNoticeTextRequest.
                    createHyperTextCatalogue(itext);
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

    //编辑新的推荐
    public void createMdseRecommend() {
        MdseAppraise appraise = new MdseAppraise();
        appraise.header.iMdse = BigInteger.valueOf(ircm);
        appraise.header.iAppr = BigInteger.valueOf(0);
        appraise.iUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        appraise.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        appraise.iText = itext;
        IMCPMdseAppraise.create(appraise, handler, 894294);
    }

    /**
     * On success, the progress dialog stays open while the old hypertext is removed; on any
     * failure it is dismissed and the chain stops.
     */
    private void CreateRecommendRes(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (xresult.iCode.intValue() == 0) {
                MyToast.getInstence().showSuccessToast("编辑成功");
                removeHyperText();
            } else {
                MyToast.getInstence().showErrorToast("编辑失败:"
                        + new String(xresult.pValue));
                ShowProgress.getInstance().dismiss();
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络错误");
            ShowProgress.getInstance().dismiss();
        }
    }

    /* 删除原有的HPTEXT*/
    public void removeHyperText() {
        HyperTextHdr hdr = new HyperTextHdr();
        hdr.iText = (new IMCPHelper.Numeric(idetails)).toXInt64();
        IMCPHyperText.remove(hdr, handler, 867373);
    }

    /**
     * Does not read the responder, so it sets both IMCPContext flags and finishes whether or not
     * the removal succeeded.
     */
    private void removeHPtye(SKMessageResponder responder) {
        ShowProgress.getInstance().dismiss();
        IMCPContext.set("recommend.addsuccess",true);
        IMCPContext.set("recommend.details",true);
        finish();
    }
}
