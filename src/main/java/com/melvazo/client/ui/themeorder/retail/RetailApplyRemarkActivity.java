/*
 * Lets a user write a refund remark for one order, identified by iDoc from the launching intent,
 * attach photos chosen through a picker limited to six, and submit it, while the order's
 * merchandise lines are shown in a paged list. Submission is a chain of asynchronous server calls
 * whose replies all return through RetailApplyRemarkHandler, keyed by request codes 670 to 674. It
 * creates a hypertext header, then adds catalogue entries (one per compressed and uploaded photo,
 * or a single text entry), then creates the refund record linking iDoc to the header's iText.
 * hyperTextHdr and the counter i are shared across these steps, so the header must be decoded
 * before any catalogue or refund call. The merchandise list pages forward by MaxRow rows per
 * request, triggered by the list's pull-up callback or a vertical drag on the scroll view.
 */
package com.melvazo.client.ui.themeorder.retail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextHdr;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.RefundDocumentRemark;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPHyperText;
import com.melvazo.client.datasource.IMCPHyperTextCatalogue;
import com.melvazo.client.datasource.IMCPMdseCatalogue;
import com.melvazo.client.datasource.IMCPRfnd;
import com.melvazo.client.file.IMCPFileHolder;
import com.melvazo.client.file.IMCPFileUploadHandler;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.adapter.RemarkImageAdapter;
import com.melvazo.client.ui.themeorder.adapter.RetailApplyRemarkCatItemAdapter;
import com.melvazo.client.ui.themeorder.adapter.RetailRemarkRecyclerItemClickListener;
import com.melvazo.client.ui.themeorder.widget.ProgressBarPopWindow;
import com.melvazo.client.ui.vbusiness.utils.DynamicHeight;
import com.melvazo.client.ui.vteam.yasuo.Luban;
import com.melvazo.client.ui.vteam.yasuo.OnCompressListener;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.util.IMCPByteBufferUploader;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.SpringScrollView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class RetailApplyRemarkActivity extends BaseActivity {
    private View view;
    private TextView retail_apply_remark_iQuanitity, retail_apply_remark_iMoney;//số lượng, thành tiền
    private MyListView apply_remark_listView;
    private RecyclerView recyclerView;
    private Button bt_updata_cinfirm_button;
    /**
     * Created during field initialization, so it is bound to the thread building the activity;
     * every remote reply below is dispatched on it.
     */
    private RetailApplyRemarkHandler handler = new RetailApplyRemarkHandler();
    /**
     * Local paths of the chosen photos; the same list object is handed to the image adapter and
     * the picker, and its size decides both whether images are uploaded and when the upload phase
     * is complete.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private EditText edt_content;
    private TextView tv_number_left;
    /**
     * Request codes 670 to 674 only tag the async calls so handleMessage can route each reply to
     * its result method; they must stay distinct from one another.
     */
    private static final int REQUEST_CREATE_HYPER_TEXT = 670;
    private static final int REQUEST_CREATE_HYPER_TEXT_CAT_TXT = 671;
    private static final int REQUEST_CREATE_HYPER_TEXT_CAT_IMAGE = 672;
    private static final int REQUEST_CREATE_RFND_DOCUMENT = 673;
    /**
     * Set from the hypertext-creation reply; catalogue entries and the refund record both take
     * iText from it, so it must be non-null before either step.
     */
    private HyperTextHdr hyperTextHdr;
    private RemarkImageAdapter remarkImageAdapter;
    private static final int REQUEST_LIST___MDSE_DOC_CAT_EXT = 674;//danh sách

    private RetailApplyRemarkCatItemAdapter adapter;
    private ProgressBarPopWindow mProgressBarPopWindow;
    private MdseCatalogueExtList mdseCatalogueExtList = new MdseCatalogueExtList();
    /**
     * Order id from the intent, defaulting to 0 when the extra is absent; used both as the list
     * filter and as the refund's document id.
     */
    private long iDoc = 0;
    /**
     * Counts image catalogue entries the server has confirmed in the current submission; reset to
     * 0 on each confirm click and compared against selectedPhotos.size() to detect the last one.
     */
    private int i = 0;
    private SpringScrollView retail_apply_remark_springScrollView;
    private int editNumberCount = 200;//số lượng text
    /**
     * Paging window for the merchandise query: Offset starts at 1 and each page request adds
     * MaxRow, so successive requests use 1, 6, 11 and so on.
     */
    private int Offset = 1, MaxRow = 5;
    /**
     * Cleared once the server returns an empty page with the list scrolled to its end, which both
     * suppresses repeated "no more data" toasts and stops the drag gesture from requesting further
     * pages.
     */
    private boolean isToast = true;
    private long iMoney = 0;
    private int iQuantity = 0;
    /**
     * Y coordinate of the last ACTION_DOWN on the scroll view, compared on ACTION_UP to tell a
     * drag from a tap.
     */
    private float downY = 0;

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_retail_apply_remark, null);
        setContentView(view);
        Intent intent = getIntent();
        // Missing extras fall back to the field defaults of 0.
        iDoc = intent.getLongExtra("iDoc", iDoc);
        iMoney = intent.getLongExtra("iMoney", iMoney);
        iQuantity = intent.getIntExtra("iQuantity", iQuantity);
        // Order matters: views must be looked up before initData fills them, and initData creates
        // the list adapter that docCatListHandlerResult later notifies, so getDocCatList runs
        // last.
        initView();
        setTitleView();
        initData();
        setBtnListener();
        getDocCatList();
    }

    private void initView() {
        edt_content = view.findViewById(R.id.edt_content);
        tv_number_left = view.findViewById(R.id.tv_number_left);
        recyclerView = view.findViewById(R.id.recycler_view);
        bt_updata_cinfirm_button = view.findViewById(R.id.bt_updata_cinfirm_button);
        apply_remark_listView = view.findViewById(R.id.apply_remark_listView);
        retail_apply_remark_springScrollView = view.findViewById(R.id.retail_apply_remark_springScrollView);
        retail_apply_remark_iQuanitity = view.findViewById(R.id.retail_apply_remark_iQuanitity);
        retail_apply_remark_iMoney = view.findViewById(R.id.retail_apply_remark_iMoney);
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "退款说明");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
    }

    private void initData() {
        // Shows the quantity and amount passed in by the caller; the amount goes through
        // StrTransformUtils before display.
        retail_apply_remark_iQuanitity.setText("共计:" + iQuantity + "件");
        retail_apply_remark_iMoney.setText("合计:￥" + StrTransformUtils.strImoneyTransForm(iMoney + ""));
        remarkImageAdapter = new RemarkImageAdapter(this, selectedPhotos, true);
        // Photos are laid out three per row in a vertical staggered grid.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(remarkImageAdapter);
        edt_content.addTextChangedListener(mTextWatcher);

        // Resets paging and empties the shared row list so a re-run from onResume starts again
        // from the first page.
        downY = 0;
        Offset = 1;
        MaxRow = 5;
        mdseCatalogueExtList.clear();
        adapter = new RetailApplyRemarkCatItemAdapter(getSelfActivity(), mdseCatalogueExtList);
        apply_remark_listView.setAdapter(adapter);

    }

    private void setBtnListener() {
        recyclerView.addOnItemTouchListener(new RetailRemarkRecyclerItemClickListener(this, new RetailRemarkRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // view type 1 is the "add photo" item
                if (remarkImageAdapter.getItemViewType(position) == 1) {
                    // Opens the picker with the current selection preselected; its result replaces
                    // selectedPhotos in onActivityResult.
                    PhotoPicker.builder()
                            .setPhotoCount(6)
                            .setShowCamera(true)
                            .setPreviewEnabled(true)
                            .setSelected(selectedPhotos)
                            .start(getSelfActivity());
                } else {
                    // Tapping an existing photo previews the whole selection starting at the
                    // tapped position.
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .start(getSelfActivity());
                }
            }
        }));

        bt_updata_cinfirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty remark blocks submission; photos are optional.
                if (TextUtils.isEmpty(edt_content.getText().toString())) {
                    MyToast.getInstence().showInfoToast("内容不能为空");
                } else {
                    // Resets the confirmed-image counter before a new submission chain starts.
                    i = 0;
                    createHyperText();
                }
            }
        });
        apply_remark_listView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Advances the window by one page before querying; docCatListHandlerResult rolls
                // it back if the request fails.
                Offset = Offset + MaxRow;
                getDocCatList();
            }
        });

        retail_apply_remark_springScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Fires only for a vertical movement over 20 pixels while rows are already
                        // loaded, so taps and the first empty load do not page.
                        if ((Math.abs(event.getY() - downY) > 20) && mdseCatalogueExtList.size() != 0) {
                            int lastVisiblePosition = apply_remark_listView.getLastVisiblePosition();
                            // Pages only when the last visible list position is not below the row
                            // count, meaning the end of the list is on screen.
                            if (!(mdseCatalogueExtList.size() > lastVisiblePosition)) {
                                if (isToast) {
                                    Offset = Offset + MaxRow;
                                    getDocCatList();
                                }
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the scroll view so normal scrolling still
                // works.
                return false;
            }
        });
    }

    /**
     * 创建超文本
     */
    public void createHyperText() {
        // Step one of submission; the reply arrives as REQUEST_CREATE_HYPER_TEXT and is handled by
        // createHyperTextHandlerResult.
        IMCPHyperText.create(handler, REQUEST_CREATE_HYPER_TEXT);
    }

    /**
     * 创建超文本目录   创建文字
     */
    public void createHyperTextCatalogue(HyperTextHdr hyperTextHdr) {
        HyperTextCatalogue hyperTextCatalogue = new HyperTextCatalogue();
        hyperTextCatalogue.header.iText = hyperTextHdr.iText;
        hyperTextCatalogue.header.iCatalogue = BigInteger.valueOf(0);
        // Encoded with the platform default charset.
        hyperTextCatalogue.strDesc = edt_content.getText().toString().getBytes();
        hyperTextCatalogue.iFile = new IMCPHelper.Numeric(0).toXInt64();
        IMCPHyperTextCatalogue.create(hyperTextCatalogue, handler, REQUEST_CREATE_HYPER_TEXT_CAT_TXT);
    }

    /**
     * 创建超文本目录  图片
     */
    public void createHyperTextCatalogueImage(byte[] data) {
        // A null array, which File2byte returns when the file cannot be read, sends nothing.
        if (data != null) {
            // 上传文件至服务器
            IMCPByteBufferUploader uploader = new IMCPByteBufferUploader(data, new IMCPFileUploadHandler() {
                @Override
                public void handleFileUploadResult(IMCPFileHolder result, int iErrorCode) {
                }

                @Override
                public void handleXFileUploadResult(XInt64 result, int iErrorCode) {
                    // Zero means the upload succeeded and result holds the server file id stored
                    // in iFile.
                    if (iErrorCode == 0) {
                        if (hyperTextHdr != null) {
                            HyperTextCatalogue hyperTextCatalogue = new HyperTextCatalogue();
                            hyperTextCatalogue.header.iText = hyperTextHdr.iText;
                            hyperTextCatalogue.header.iCatalogue = BigInteger.valueOf(0);
                            hyperTextCatalogue.iFile = result;
                            hyperTextCatalogue.strDesc = edt_content.getText().toString().getBytes();
                            IMCPHyperTextCatalogue.create(hyperTextCatalogue, handler, REQUEST_CREATE_HYPER_TEXT_CAT_IMAGE);
                        } else {
                            MyToast.getInstence().showWarningToast("上传数据异常");
                        }

                    } else {
                        // A failed upload is never confirmed, so the refund cannot follow.
                        mProgressBarPopWindow.dismiss();
                        MyToast.getInstence().showErrorToast("图片上传失败");
                    }
                }
            });
            uploader.upload();
        }
    }


    /**
     * 创建退单
     */
    public void createRefundOrder() {
        if (hyperTextHdr != null) {
            RefundDocumentRemark remark = new RefundDocumentRemark();
            // Both ids are converted to the XInt64 form the request structures use.
            remark.iDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
            remark.iRemark = hyperTextHdr.iText;
            IMCPRfnd.create(remark, handler, REQUEST_CREATE_RFND_DOCUMENT);
        } else {
            DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
            dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            dialogPopup.setTitle("上传信息失败");
            dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                @Override
                public void setIsAffirmClick(View view) {
                    getSelfActivity().finish();
                }
            });
        }
    }

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 233: photo picker, 666: photo preview
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // Clears and refills the list in place rather than replacing it, since the same
                // object was given to the adapter; a result without data leaves the selection
                // empty.
                selectedPhotos.clear();
                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                remarkImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs setup and the first page query only when the adapter has not been created yet.
        if (adapter == null) {
            initData();
            getDocCatList();
        }
    }

    /**
     * 订单信息
     */
    public void getDocCatList() {
        MdseCatalogueCondition conditionc = new MdseCatalogueCondition();
        conditionc.piDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
        conditionc.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRow);
        IMCPMdseCatalogue.queryMdse(conditionc, handler, REQUEST_LIST___MDSE_DOC_CAT_EXT);
    }

    /**
     * Appends a successful non-empty page to the shared list; an empty page with the end of the
     * list visible shows a one-time notice; a failure undoes the Offset advance.
     */
    private void docCatListHandlerResult(SKMessageResponder responder) {
        MdseCatalogueExtList mdseCatalogueExtLists = (MdseCatalogueExtList) responder.m_Response;
        if (mdseCatalogueExtLists != null && responder.m_iErrorCode == 0) {
            if (mdseCatalogueExtLists.size() != 0) {
                // Pages are appended, never replacing earlier rows, so Offset must move forward
                // exactly once per request to avoid duplicates.
                mdseCatalogueExtList.addAll(mdseCatalogueExtLists);
                adapter.notifyDataSetChanged();
                // The list's height is recalculated after each append of new rows.
                DynamicHeight.setDynamicHeight(apply_remark_listView);
            } else {
                if (mdseCatalogueExtList.size() != 0) {
                    int lastVisiblePosition = apply_remark_listView.getLastVisiblePosition();
                    if (mdseCatalogueExtList.size() > lastVisiblePosition) {
                    } else {
                        if (isToast) {
                            MyToast.getInstence().showWarningToast("没有更多数据");
                            isToast = false;
                        }
                    }
                }
            }
        } else {
            // Rolls back the page advance so the same window is retried next time, e.g. Offset 6
            // after a failed second page returns to 1; the first page at Offset 1 is left as is.
            if (Offset > 1) {
                Offset = Offset - MaxRow;
            }
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * Counts each confirmed image entry and updates the progress bar; when the count reaches the
     * number of selected photos, for example the third of three, it marks the topic as added and
     * creates the refund.
     */
    private void createHyperTextCatalogueImageHandlerREsult(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (xresult != null) {
            if (responder.m_iErrorCode == 0) {
                if (xresult.iCode.longValue() == 0) {
                    // Replies can arrive in any order, so only the running count, not which photo
                    // replied, decides completion.
                    i++;
                    if (mProgressBarPopWindow != null && mProgressBarPopWindow.isShowing()) {
                        mProgressBarPopWindow.setProgress(i);
                    }
                    if (selectedPhotos.size() == i) {
                        mProgressBarPopWindow.dismiss();
                        //跟新数据
                        IMCPContext.set("topic.addsuccess", true);
                        createRefundOrder();
                    }
                } else {
                    ShowProgress.getInstance().dismiss();
                    mProgressBarPopWindow.dismiss();
                    MyToast.getInstence().showErrorToast("图片" + i + "上传失败");
                }
            } else {
                ShowProgress.getInstance().dismiss();
                mProgressBarPopWindow.dismiss();
                ToastUtils.ToastErrorInfo(getSelfActivity(), xresult.pValue);
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * Reply to the text-only catalogue entry; on success it proceeds to the refund, and a non-zero
     * transport error code does nothing.
     */
    private void createHyperTextCatalogueHandlerREsult(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (xresult.iCode.longValue() == 0) {
                createRefundOrder();
                ShowProgress.getInstance().dismiss();
            } else {
                MyToast.getInstence().showErrorToast(
                        "创建失败,请稍后重试....:" + new String(xresult.pValue));
                ShowProgress.getInstance().dismiss();
            }
        }
    }

    /**
     * Decodes the header from pValue with SKBERHelper, then starts either the per-photo compress
     * and upload loop or the single text entry.
     */
    private void createHyperTextHandlerResult(SKMessageResponder responder) {
        XResultInfo xResultInfo = (XResultInfo) responder.m_Response;
        // A request lost to the network brings back only the empty template, with no iCode.
        if (xResultInfo != null && responder.m_iErrorCode == 0) {
            if (xResultInfo.iCode.intValue() == 0) {
                hyperTextHdr = SKBERHelper.decode(new HyperTextHdr(), xResultInfo.pValue);
                if (hyperTextHdr != null) {
                    if (selectedPhotos != null && selectedPhotos.size() > 0) {
                        mProgressBarPopWindow = new ProgressBarPopWindow(getSelfActivity());
                        mProgressBarPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        // The progress maximum equals the photo count, matching the counter i
                        // advanced by each confirmed image entry.
                        mProgressBarPopWindow.setProgressMax(selectedPhotos.size());
                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            File files = new File(selectedPhotos.get(i));
                            final int finalI = i;
                            // Each photo is compressed independently; each successful compression
                            // starts its own upload, so several uploads may run at once.
                            Luban.with(this)
                                    .load(files)
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            // The compressed file is read fully into memory before
                                            // upload.
                                            byte[] data = File2byte(file);
                                            createHyperTextCatalogueImage(data);
                                        }

                                        @Override
                                        public void onError(Throwable e) {//选择的图片有问题
                                            MyToast.getInstence().showErrorToast("第" + finalI + "张图片读取失败,请重新再试..");
                                            ShowProgress.getInstance().dismiss();
                                            mProgressBarPopWindow.dismiss();
                                        }
                                    }).launch();
                        }
                    } else {
                        // Without photos the text entry alone completes the remark, and its reply
                        // leads to createRefundOrder.
                        createHyperTextCatalogue(hyperTextHdr);
                        ShowProgress.getInstance().dismiss();
                        //跟新数据
                        IMCPContext.set("topic.addsuccess", true);
                    }
                } else {
                    MyToast.getInstence().showWarningToast("上传数据异常");
                }
            } else {
                ToastUtils.ToastErrorInfo(getSelfActivity(), xResultInfo.pValue);
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    //提交退货申请
    private void createRfndHandlerResult(SKMessageResponder responder) {
        XResultInfo xResultInfo = (XResultInfo) responder.m_Response;
        if (xResultInfo != null && responder.m_iErrorCode == 0) {
            if (xResultInfo.iCode.intValue() == 0) {
                final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
                dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                dialogPopup.setTitle("申请成功\n请到售后单中查看");
                dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                    @Override
                    public void setIsAffirmClick(View view) {
                        dialogPopup.dismiss();
                        setResult(102);
                        getSelfActivity().finish();
                    }
                });
            } else {
                ToastUtils.ToastErrorInfo(getSelfActivity(), xResultInfo.pValue);
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * 文件转字节数组的函数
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

    /**
     * Shows the remaining characters out of editNumberCount and trims input that reaches one
     * character past the limit.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence textBefore;// 监听前的文本
        private int editStart;// 光标开始位置
        private int editEnd;// 光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            textBefore = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // For example 150 typed characters with a limit of 200 shows 50/200.
            tv_number_left.setText((editNumberCount - s.length()) + "/" + editNumberCount);
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = edt_content.getSelectionStart();
            editEnd = edt_content.getSelectionEnd();
            // Triggers when the length is 201, one past the limit of 200.
            if (textBefore.length() - 1 == editNumberCount) {// 这里可以限制
                MyToast.getInstence().showInfoToast("你输入的字数已经达到了限制！");
                // Removes the character before the cursor along with any selected range, then
                // writes the text back and restores the cursor.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                edt_content.setText(s);
                edt_content.setSelection(tempSelection);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Routes REMOTE_PROCESS_HANDLED messages to a result method by the request code stored in the
     * responder; other message kinds are ignored.
     */
    class RetailApplyRemarkHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    // The responder carries the callback code, the error code and the decoded
                    // response for one remote call.
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case REQUEST_CREATE_HYPER_TEXT: {
                            createHyperTextHandlerResult(responder);
                        }
                        break;
                        case REQUEST_CREATE_HYPER_TEXT_CAT_TXT: {
                            createHyperTextCatalogueHandlerREsult(responder);
                        }
                        break;
                        case REQUEST_CREATE_HYPER_TEXT_CAT_IMAGE: {
                            createHyperTextCatalogueImageHandlerREsult(responder);
                        }
                        break;
                        case REQUEST_CREATE_RFND_DOCUMENT: {
                            createRfndHandlerResult(responder);
                        }
                        break;
                        case REQUEST_LIST___MDSE_DOC_CAT_EXT: {
                            docCatListHandlerResult(responder);
                        }
                        break;

                    }
                    break;

            }
        }
    }

}
