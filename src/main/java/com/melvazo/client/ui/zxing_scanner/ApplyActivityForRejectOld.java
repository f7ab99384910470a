/*
 * Runs an agent application form: it loads the signed-in user's existing application, fills the
 * form and downloads its stored images, or else sets up an empty editable form when an upper agent
 * is already bound. On open, getListExt asks for the user's application documents, and
 * AgencyApplyHandler routes the reply to mdseDeputizeExtHandlerResult. That goes either to
 * setExtData, which fills the fields and starts the image chain, or to quereUser and then
 * quereDepulize. Images are rebuilt one at a time: setLocalFile, then LoadLocalFileHandlerResult,
 * then LoadFragmentHdrHandlerResult, which share one merge buffer and a set of counters and flags.
 * Submitting validates the form, then compresses and uploads two photos in turn, collecting their
 * IDs in xin64list. It then creates the document and submits it, with mmyHandler carrying each
 * reply to the next step. The isRejecct flag decides whether the rows, pickers and submit button
 * allow editing.
 */
package com.melvazo.client.ui.zxing_scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeDocument;
import com.eltezo.asn.brand.MdseDeputizeDocumentCondition;
import com.eltezo.asn.brand.MdseDeputizeDocumentExt;
import com.eltezo.asn.brand.MdseDeputizeDocumentExtList;
import com.eltezo.asn.brand.MdseDeputizeDocumentRemark;
import com.eltezo.asn.brand.MdseDeputizeDocumentStatus;
import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.FragmentHdr;
import com.eltezo.asn.file.FragmentList;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.eltezo.asn.file.LocalFileList;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPFile;
import com.melvazo.client.datasource.IMCPFileFragment;
import com.melvazo.client.datasource.IMCPMdseDeputizeDocument;
import com.melvazo.client.datasource.IMCPMdseDeputizeExt;
import com.melvazo.client.file.IMCPFileHolder;
import com.melvazo.client.file.IMCPFileUploadHandler;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.glide.ByteMergeUtils;
import com.melvazo.client.ui.glide.GlideUtilsBaos;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vteam.adapt.PhotoAdapter;
import com.melvazo.client.ui.vteam.adapt.PhotoAdapterFor;
import com.melvazo.client.ui.vteam.adapt.PhotoAdapterMoney;
import com.melvazo.client.ui.vteam.adapt.RecyclerItemClickListener;
import com.melvazo.client.ui.vteam.yasuo.Luban;
import com.melvazo.client.ui.vteam.yasuo.OnCompressListener;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.WeiXinDialog;
import com.melvazo.client.ui.widget.adaper.PersonalPopWindowNew;
import com.melvazo.client.util.IMCPByteBufferUploader;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.ToastUtils;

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

public class ApplyActivityForRejectOld extends BaseActivity {
    /**
     * Request code for the gallery pick intent started by intipremiss.
     */
    public static final int REQUEST_IMAGE = 0x72;
    /**
     * Callback code that MmyHandler sends to the same handler as the user logo query.
     */
    private static final int UP_DATA_COMFIRM = 0x2fe;
    /**
     * Callback code whose responses MmyHandler passes to handleLoadQuerUserLogoResult to show the
     * upper agent's avatar and name.
     */
    private static final int CALLBACK_LOAD_QUERY_USER_LOGO = 0x137;
    /**
     * Callback code for the document create request. Its reply goes to IsCreateSuccess, which
     * starts the submit step.
     */
    private static final int CREARE_REQUEST_CREATE_MDSE_DEPUTIZE_DOC = 0x1ec9;
    /**
     * Callback code for the submit request. Its reply goes to IsSubmitSuccess, which closes the
     * screen on success.
     */
    private static final int CREARE_REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC = 0x1ed3;
    /**
     * Output path for the crop intent in BitmapanalyzeBitmap, built once from the external storage
     * root when the class loads.
     */
    private static final String IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory() + "/card.jpg";//用sd卡保存
    /**
     * Request code for the camera capture intent started by intipremissCamera.
     */
    public static final int REQUEST_IMAGE_CAMERA = 0x74;
    /**
     * Callback code for the document list query in getListExt. AgencyApplyHandler routes it to
     * mdseDeputizeExtHandlerResult.
     */
    private static final int REQUEST_MDSE_DEPUTIZE_EXT =    0x226;

    /**
     * Set by BitmapanalyzeBitmap to the file the crop activity writes its result to.
     */
    private Uri fileUri;
    /**
     * Receives file header replies (code 201) and fragment replies (code 202) for the image
     * download chain.
     */
    private LoadImageViewHandler mhandler = new LoadImageViewHandler();
    /**
     * Collects fragment bytes across replies until a file is complete. The buffer is shared by all
     * three image downloads, so a download must finish before the next one starts.
     */
    private ByteMergeUtils byteMergeUtils = new ByteMergeUtils();
    /**
     * Receives create and submit replies. Because it is built during construction, its messages
     * are handled on the thread that created the activity.
     */
    private MmyHandler mmyHandler = new MmyHandler();

    private LoadImageView activity_apply_image;
    private TextView activity_apply_name;
    private Button activity_apply_btn;
    private RecyclerView im_add_idim;
    private RecyclerView iv_user_card;
    private RecyclerView recycler_money;
    private RelativeLayout rl_name;
    private RelativeLayout rl_phone;
    private RelativeLayout rl_weichat;
    private RelativeLayout rl_describ;
    private RelativeLayout rl_loacarion;
    private RelativeLayout rl_id_user;
    private TextView tv_name;
    private TextView tv_my_id;
    private TextView tv_phone;
    private TextView tv_weichat;
    private TextView tv_location;
    private TextView tv_srib;
    private View view;
    private PhotoAdapter photoAdapter;
    private PhotoAdapterFor photoAdapteFor;
    private PhotoAdapterMoney photoAdapteMoney;
    /**
     * Paths of the ID group photo, filled by the picker (one photo at most) or by the first
     * download. Only entry 0 is uploaded.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Paths of the self photo, filled by the picker or by the second download. Only entry 0 is
     * uploaded.
     */
    private ArrayList<String> selectedPic = new ArrayList<>();
    /**
     * Upload queue rebuilt on each submit: index 0 is the ID group photo and index 1 is the self
     * photo. upLoadingImage reads it at compressIndex.
     */
    private ArrayList<String> selectedtotal = new ArrayList<>();
    /**
     * Uploaded file IDs, in the order the uploads finish. CreateMdseDeputizeDocument reads entry 0
     * as the ID image and entry 1 as the self image.
     */
    private ArrayList<XInt64> xin64list = new ArrayList<>();
    /**
     * Paths of the third image. It is filled only by the third download and shown in
     * recycler_money. It is never uploaded.
     */
    private ArrayList<String> selectedMoney = new ArrayList<>();
    /**
     * Upper agent ID as a decimal string. It comes first from the "veederid" intent extra and is
     * overwritten by setExtData or quereDepulize. CreateMdseDeputizeDocument parses it with
     * BigInteger, which throws on non-numeric text.
     */
    private String veenerid;
    private Bitmap bitmap;
    /**
     * Width passed to the crop intent. With output_Y the crop output is 480 by 480.
     */
    private static int output_X = 480;
    private static int output_Y = 480;
    /**
     * False until the first downloaded image (the ID image) is written. After that, finished
     * downloads go to the self-image or third-image branches.
     */
    private boolean isOver = false;
    /**
     * Which recycler opened the picker or preview: 1 for selectedPhotos, 2 for selectedPic, 3 for
     * selectedMoney. onActivityResult uses it to choose the list to replace.
     */
    private int typefor = 0;
    /**
     * File name set by the latest setLocalFile call. Only the first image's write uses it; the
     * later writes rebuild their names from iSelfImage and iTransShot.
     */
    private String imageName;
    /**
     * Set true when the loaded status is rejected, or when a bound upper agent exists but no
     * document does. Pickers, preview delete, row editing and the submit button all depend on it.
     */
    private boolean isRejecct = false;
    private TextView text_reject;
    /**
     * compressIndex is the index in selectedtotal of the next image to compress. It counts up from 0.
     */
    int compressIndex = 0;
    /**
     * Receives the document list query and both deputize list queries, told apart by callback
     * code.
     */
    private AgencyApplyHandler handlerle =new AgencyApplyHandler();
    /**
     * Fragment count of the file now downloading, taken from LocalFile.iFragments.
     */
    private int fileFragmentTotal =0;
    /**
     * Successful fragment replies counted for the current file. It is reset to 0 when each file
     * header arrives.
     */
    private int fileFragmentsReceived =0;

    /**
     * Self-image ID saved by setExtData. It is downloaded only after the ID image has been
     * written.
     */
    private XInt64 iSelfImage;
    /**
     * Third-image ID saved by setExtData. It is downloaded only after the self image has been
     * written.
     */
    private XInt64 iTransShot;

    /**
     * True until the self image has been written, so the self-image branch runs once.
     */
    private boolean isfirst = true;
    /**
     * True until the third image has been written, so that branch runs once.
     */
    private boolean isLast = true;

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_apply_for_reject,null);
        setContentView(view);
        // Read before any query, because CreateMdseDeputizeDocument needs it unless a server reply
        // replaces it.
        veenerid = getIntent().getStringExtra("veederid");
        initView();
        initTitleView();
        getListExt();
    }
    @Override
    protected void onResume() {
        super.onResume();

    }


    private void initdata() {
        UserCondition condition =new UserCondition();
        condition.piUser =new BigInteger(veenerid.trim());
    }

    /**
     * Wires the submit button. Checks run in order and stop at the first failure with a warning
     * toast: name, phone, ID number, WeChat ID, ID group photo, self photo, address. The
     * description and third image are optional.
     */
    private void setBtnClickListener() {
        activity_apply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEmpty(tv_name)){
                    MyToast.getInstence().showWarningToast("姓名不能为空");
                }else if (isEmpty(tv_phone)){
                    MyToast.getInstence().showWarningToast("电话不能为空");
                }else if (isEmpty(tv_my_id)){
                    MyToast.getInstence().showWarningToast("身份证号不能为空");
                }else if (isEmpty(tv_weichat)){
                    MyToast.getInstence().showWarningToast("微信号不能为空");
                }else if (selectedPhotos.size() < 1){
                    MyToast.getInstence().showWarningToast("请上传证件合影");
                }else if (selectedPic.size() < 1){
                    MyToast.getInstence().showWarningToast("请上传本人照片");
                }else if (isEmpty(tv_location)){
                    MyToast.getInstence().showWarningToast("联系地址不能为空");
                }else {
                    // The progress dialog stays up through compression, both uploads, create and
                    // submit. It is dismissed on a failure toast or in IsSubmitSuccess.
                    ShowProgress.getInstance().showActivityAnimation(getSelfActivity(),"正在上传,请耐心等候...");
                    ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
                    // Resets the chain state, so a retry after a failed upload starts again from
                    // the first photo.
                    compressIndex = 0;
                    xin64list.clear();
                    selectedtotal.clear();
                    // Queue order matters: index 0 becomes the document's ID image and index 1 its
                    // self image.
                    selectedtotal.add(selectedPhotos.get(0));
                    selectedtotal.add(selectedPic.get(0));
                    upLoadingImage();
                }
            }
        });
    }

    /**
     * Binds the form views and sets up three two-column staggered grids. Each adapter holds the
     * live list passed to it, so changing a list and calling notifyDataSetChanged refreshes its
     * grid.
     */
    private void initView() {
        activity_apply_image = (LoadImageView)view.findViewById(R.id.activity_apply_image);
        activity_apply_name = (TextView)view.findViewById(R.id.activity_apply_name);
        activity_apply_btn = (Button)view.findViewById(R.id.activity_apply_btn);
        rl_name = (RelativeLayout)view.findViewById(R.id.rl_name);
        rl_phone = (RelativeLayout)view.findViewById(R.id.rl_phone);
        rl_id_user = (RelativeLayout)view.findViewById(R.id.rl_id_user);
        rl_weichat = (RelativeLayout)view.findViewById(R.id.rl_weichat);
        rl_describ = (RelativeLayout)view.findViewById(R.id.rl_describ);
        rl_loacarion = (RelativeLayout)view.findViewById(R.id.rl_location);
        tv_name = (TextView)view.findViewById(R.id.tv_name);
        text_reject = (TextView) view.findViewById(R.id.text_reject);
        tv_phone = (TextView)view.findViewById(R.id.tv_phone);
        tv_my_id = (TextView)view.findViewById(R.id.tv_my_id);
        tv_weichat = (TextView)view.findViewById(R.id.tv_weichat);
        tv_srib = (TextView)view.findViewById(R.id.tv_srib);
        tv_location = (TextView)view.findViewById(R.id.tv_loation);
        im_add_idim = (RecyclerView)view.findViewById(R.id.recycler_view_myid1);
        iv_user_card = (RecyclerView)view.findViewById(R.id.recycler_viewmyohone);
        recycler_money = (RecyclerView)view.findViewById(R.id.recycler_money);
        photoAdapter = new PhotoAdapter(this,selectedPhotos);
        im_add_idim.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
        im_add_idim.setAdapter(photoAdapter);
        // Item type 1 is handled as the add tile and opens the picker. Any other position opens a
        // preview at that position.
        im_add_idim.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // typefor is recorded before launching, because onActivityResult uses it to choose
                // which list to replace.
                typefor = 1;
                if(photoAdapter.getItemViewType(position) == 1){

                    // The add tile reacts only in editable mode. In read-only mode tapping it does
                    // nothing.
                    if (isRejecct){
                        // Count 1 limits the selection to one photo. setSelected passes the
                        // current list so the picker opens with it already chosen.
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setPreviewEnabled(true)
                                .setSelected(selectedPhotos)
                                .start(ApplyActivityForRejectOld.this);
                    }
                }else {
                    if (isRejecct){
                        PhotoPreview.builder()
                                .setPhotos(selectedPhotos)
                                .setCurrentItem(position)
                                .start(ApplyActivityForRejectOld.this);
                    }else {
                        // Read-only preview: the delete button is hidden, so the preview cannot
                        // change the list.
                        PhotoPreview.builder()
                                .setPhotos(selectedPhotos)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start(ApplyActivityForRejectOld.this);
                    }

                }

            }
        }));

        photoAdapteFor = new PhotoAdapterFor(this,selectedPic);
        iv_user_card.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
        iv_user_card.setAdapter(photoAdapteFor);
        // Same add-or-preview rules as the ID photo grid, applied to the self photo list.
        iv_user_card.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                typefor = 2;
                if(photoAdapteFor.getItemViewType(position) == 1){
                    if (isRejecct){
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setPreviewEnabled(true)
                                .setSelected(selectedPic)
                                .start(ApplyActivityForRejectOld.this);
                    }

                }else {
                    if (isRejecct){
                        PhotoPreview.builder()
                                .setPhotos(selectedPic)
                                .setCurrentItem(position)
                                .start(ApplyActivityForRejectOld.this);
                    }else {
                        PhotoPreview.builder()
                                .setPhotos(selectedPic)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start(ApplyActivityForRejectOld.this);
                    }
                }

            }
        }));

        photoAdapteMoney = new PhotoAdapterMoney(this,selectedMoney);
        recycler_money.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
        recycler_money.setAdapter(photoAdapteMoney);
        // Same add-or-preview rules, applied to the third image list.
        recycler_money.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                typefor = 3;
                if(photoAdapteMoney.getItemViewType(position) == 1){
                    if (isRejecct){
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .setPreviewEnabled(true)
                                .setSelected(selectedMoney)
                                .start(ApplyActivityForRejectOld.this);
                    }

                }else {
                    if (isRejecct){
                        PhotoPreview.builder()
                                .setPhotos(selectedMoney)
                                .setCurrentItem(position)
                                .start(ApplyActivityForRejectOld.this);
                    }else {
                        PhotoPreview.builder()
                                .setPhotos(selectedMoney)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .start(ApplyActivityForRejectOld.this);
                    }

                }

            }
        }));

    }

    /**
     * Editable mode: shows the submit button and its listener, then gives each row a popup whose
     * confirm writes the trimmed entry back. Calling it again replaces the earlier listeners,
     * because setOnClickListener keeps only one.
     */
    private void initListenList() {
        if (isRejecct){
            activity_apply_btn.setVisibility(View.VISIBLE);
            setBtnClickListener();
        }else {
            activity_apply_btn.setVisibility(View.GONE);
        }
        rl_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's constructor takes the confirm label and the number 3. Each tap
                // builds a new popup.
                final PersonalPopWindowNew personalPopWindow =new PersonalPopWindowNew(getSelfActivity(),"确认", 3);
                personalPopWindow.showAtLocation(view,0,0,0);
                personalPopWindow.setTitle("\n姓名");
                personalPopWindow.sethint("请输入姓名");
                // The popup is prefilled only when the field already has non-blank text.
                if (!isEmpty(tv_name)) {
                    personalPopWindow.setContact(getTextFor(tv_name));
                }
                personalPopWindow.setAffirmBtnListener(new PersonalPopWindowNew.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        String resonal = personalPopWindow.getDialogPopupMarketEdt();
                        personalPopWindow.dismiss();
                        if (resonal != null && personalPopWindow.getDialogPopupMarketEdt().trim() != null) {
                            // Trimmed text replaces the field, so confirming a blank entry empties
                            // it, and the next submit check then stops on that field.
                            tv_name.setText(personalPopWindow.getDialogPopupMarketEdt().trim());
                        }
                        personalPopWindow.dismiss();
                    }
                });
                personalPopWindow.setCancelBtnListener(new PersonalPopWindowNew.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        personalPopWindow.dismiss();
                    }
                });
            }
        });
        rl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PersonalPopWindowNew personalPopWindow =new PersonalPopWindowNew(getSelfActivity(),"确认",3);
                personalPopWindow.showAtLocation(view,0,0,0);
                personalPopWindow.setTitle("\n手机号");
                personalPopWindow.sethint("请输入手机号");
                if (!isEmpty(tv_phone)) {
                    personalPopWindow.setContact(getTextFor(tv_phone));
                }
                personalPopWindow.setAffirmBtnListener(new PersonalPopWindowNew.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        String resonal = personalPopWindow.getDialogPopupMarketEdt();
                        personalPopWindow.dismiss();
                        if (resonal != null && personalPopWindow.getDialogPopupMarketEdt().trim() != null) {
                            tv_phone.setText(personalPopWindow.getDialogPopupMarketEdt().trim());
                        }
                        personalPopWindow.dismiss();
                    }
                });
                personalPopWindow.setCancelBtnListener(new PersonalPopWindowNew.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        personalPopWindow.dismiss();
                    }
                });
            }
        });
        rl_id_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PersonalPopWindowNew personalPopWindow =new PersonalPopWindowNew(getSelfActivity(),"确认",3);
                personalPopWindow.showAtLocation(view,0,0,0);
                personalPopWindow.setTitle("\n身份证号");
                personalPopWindow.sethint("请输入身份证号");
                if (!isEmpty(tv_my_id)) {
                    personalPopWindow.setContact(getTextFor(tv_my_id));
                }
                personalPopWindow.setAffirmBtnListener(new PersonalPopWindowNew.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        String resonal = personalPopWindow.getDialogPopupMarketEdt();
                        personalPopWindow.dismiss();
                        if (resonal != null && personalPopWindow.getDialogPopupMarketEdt().trim() != null) {
                            tv_my_id.setText(personalPopWindow.getDialogPopupMarketEdt().trim());
                        }
                        personalPopWindow.dismiss();
                    }
                });
                personalPopWindow.setCancelBtnListener(new PersonalPopWindowNew.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        personalPopWindow.dismiss();
                    }
                });
            }
        });
        rl_weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PersonalPopWindowNew personalPopWindow =new PersonalPopWindowNew(getSelfActivity(),"确认",3);
                personalPopWindow.showAtLocation(view,0,0,0);
                personalPopWindow.setTitle("\n微信号");
                personalPopWindow.sethint("请输入微信号");
                if (!isEmpty(tv_weichat)) {
                    personalPopWindow.setContact(getTextFor(tv_weichat));
                }
                personalPopWindow.setAffirmBtnListener(new PersonalPopWindowNew.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        String resonal = personalPopWindow.getDialogPopupMarketEdt();
                        personalPopWindow.dismiss();
                        if (resonal != null && personalPopWindow.getDialogPopupMarketEdt().trim() != null) {
                            tv_weichat.setText(personalPopWindow.getDialogPopupMarketEdt().trim());
                        }
                        personalPopWindow.dismiss();
                    }
                });
                personalPopWindow.setCancelBtnListener(new PersonalPopWindowNew.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        personalPopWindow.dismiss();
                    }
                });
            }
        });
        rl_loacarion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PersonalPopWindowNew personalPopWindow =new PersonalPopWindowNew(getSelfActivity(),"确认",3);
                personalPopWindow.showAtLocation(view,0,0,0);
                personalPopWindow.setTitle("\n联系地址");
                personalPopWindow.sethint("请输入联系地址");
                if (!isEmpty(tv_location)) {
                    personalPopWindow.setContact(getTextFor(tv_location));
                }
                personalPopWindow.setAffirmBtnListener(new PersonalPopWindowNew.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        String resonal = personalPopWindow.getDialogPopupMarketEdt();
                        personalPopWindow.dismiss();
                        if (resonal != null && personalPopWindow.getDialogPopupMarketEdt().trim() != null) {
                            tv_location.setText(personalPopWindow.getDialogPopupMarketEdt().trim());
                        }
                        personalPopWindow.dismiss();
                    }
                });
                personalPopWindow.setCancelBtnListener(new PersonalPopWindowNew.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        personalPopWindow.dismiss();
                    }
                });
            }
        });
        rl_describ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PersonalPopWindowNew personalPopWindow =new PersonalPopWindowNew(getSelfActivity(),"确认",3);
                personalPopWindow.showAtLocation(view,0,0,0);
                personalPopWindow.setTitle("\n说明");
                personalPopWindow.sethint("说明内容,不超过250个字");
                if (!isEmpty(tv_srib)) {
                    personalPopWindow.setContact(getTextFor(tv_srib));
                }
                personalPopWindow.setAffirmBtnListener(new PersonalPopWindowNew.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        String resonal = personalPopWindow.getDialogPopupMarketEdt();
                        personalPopWindow.dismiss();
                        if (resonal != null && personalPopWindow.getDialogPopupMarketEdt().trim() != null) {
                            tv_srib.setText(personalPopWindow.getDialogPopupMarketEdt().trim());
                        }
                        personalPopWindow.dismiss();
                    }
                });
                personalPopWindow.setCancelBtnListener(new PersonalPopWindowNew.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        personalPopWindow.dismiss();
                    }
                });
            }
        });
    }

    private void initTitleView() {
        // The title reads "agent application". The forward area is hidden and the back area closes
        // the activity.
        IMCPTitleViewHelper.setTitleText(view,"代理申请");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
    }


    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }


    /**
     * Routes replies with what == REMOTE_PROCESS_HANDLED by m_iCallbackCode. Other message kinds
     * and unknown codes are ignored.
     */
    class MmyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case CALLBACK_LOAD_QUERY_USER_LOGO:
                            handleLoadQuerUserLogoResult(responder);
                            break;
                        case CREARE_REQUEST_CREATE_MDSE_DEPUTIZE_DOC:
                            IsCreateSuccess(responder);
                            break;
                        case CREARE_REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC:
                            IsSubmitSuccess(responder);
                            break;
                        case UP_DATA_COMFIRM:
                            handleLoadQuerUserLogoResult(responder);
                            break;
                        default:
                            break;

                    }
                    break;
            }
        }
    }
    /**
     * Two checks must both be 0: the transport code m_iErrorCode and then iCode in the XResultInfo
     * body. Only then does the chain go on to submit, and the progress dialog stays up for it.
     */
    private void IsCreateSuccess(SKMessageResponder responder) {
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0){
            if (xresult.iCode.longValue() == 0){
                SubmitMdseDeputizeDocument();
            }else {
                // The server's pValue bytes are turned into text for the toast with the platform
                // default charset.
                MyToast.getInstence().showErrorToast("提交失败:"+new String(xresult.pValue));
                ShowProgress.getInstance().dismiss();
            }
        }else {
            ToastUtils.ToastErrorInfo(getSelfActivity(),xresult.pValue);
            ShowProgress.getInstance().dismiss();
        }
    }

    /**
     * 设置用户头像
     *
     * @param responder
     */
    private void handleLoadQuerUserLogoResult(SKMessageResponder responder) {
        // Only the first user in the list is used. An empty or null list shows a "no valid user
        // info" warning.
        UserExtList userList = (UserExtList) responder.m_Response;
        if (userList != null && userList.size() > 0) {
            UserExt user = (UserExt) userList.get(0);
            if (user != null) {
                activity_apply_image.setLocalRoundFile(user.user.iImage);
                // The nickname is shown when its byte array is non-empty. Otherwise the user name
                // is shown.
                if(user.user.strNickName != null && user.user.strNickName.length > 0) {
                    activity_apply_name.setText("上级代理昵称:"+new String(user.user.strNickName));
                }else {
                    activity_apply_name.setText("上级代理用户名:"+new String(user.user.pstrName));
                }
            }
        } else {
            MyToast.getInstence().showWarningToast("未查询到有效用户信息");
        }
    }


    /**
     * Builds a new application document from the form and the two uploaded file IDs, then sends
     * create. The reply goes to IsCreateSuccess. It must run only after xin64list holds two
     * entries.
     */
    public void CreateMdseDeputizeDocument(){
        MdseDeputizeDocument document =new MdseDeputizeDocument();
        // The buyer ID comes from the logged-in user object in IMCPContext. If there is none, it
        // comes from the stored user_id.
        if (IMCPContext.get("login.user") != null) {
            document.header.iVendee = ((User) IMCPContext.get("login.user")).header.iId;
        } else if (IMCPContext.get("login.user") == null) {
            long user_id = this.getSharedPreferences("weijia", MODE_PRIVATE).getLong("user_id", -1);
            // The -1 default means no stored ID, so the user is sent to log in again and nothing
            // is sent.
            if (user_id < 0) {
                MyApplication.reLoginIn(view);
                MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
                return;
            }
            document.header.iVendee =new BigInteger(""+user_id);
        }
        // Text fields are trimmed and encoded with getBytes, which uses the platform default
        // charset (UTF-8 on Android).
        document.strName =getTextFor(tv_name).getBytes();
        // BigInteger parses the trimmed decimal string. For example, " 1024 " gives 1024.
        document.iVender =new BigInteger(veenerid.trim());
        document.iBrand = BigInteger.valueOf(1);
        document.strMobile =getTextFor(tv_phone).getBytes();
        document.strWeChat =getTextFor(tv_weichat).getBytes();
        document.strIDCode =getTextFor(tv_my_id).getBytes();
        document.strAddress =getTextFor(tv_location).getBytes();
        // Upload order fixes these: xin64list entry 0 came from selectedtotal index 0 (the ID
        // group photo) and entry 1 from index 1 (the self photo).
        document.iIDImage =xin64list.get(0);
        document.iSelfImage =xin64list.get(1);
        // The third image is not uploaded here, so this field gets a numeric 0 instead of an
        // uploaded file ID.
        document.iTransShot =new IMCPHelper.Numeric(0).toXInt64();
        // The document starts in the initialize status. SubmitMdseDeputizeDocument is the step
        // that moves it on.
        document.iStatus.value = MdseDeputizeDocumentStatus.IINITIALIZE;
        document.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        // A blank description is sent as an empty byte array, not left unset.
        if (isEmpty(tv_srib)){
            document.strRemark ="".getBytes();
        }else {
            document.strRemark =getTextFor(tv_srib).getBytes();
        }
        IMCPMdseDeputizeDocument.create(document,mmyHandler,CREARE_REQUEST_CREATE_MDSE_DEPUTIZE_DOC);
    }

    /**
     * Trims before testing, so whitespace-only text counts as empty. For example, "  " trims to ""
     * and returns true.
     */
    public boolean isEmpty(TextView tv) {
        return TextUtils.isEmpty(tv.getText().toString().trim());
    }

    /**
     * Returns the field's text trimmed, which is the form every document field is built from.
     */
    public String getTextFor(TextView tv) {
        return tv.getText().toString().trim();
    }

    /**
     * Routes download replies: 201 carries file headers and 202 carries fragments. Both codes are
     * set by the calls in this class.
     */
    class LoadImageViewHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case 201:
                            LoadLocalFileHandlerResult(responder);
                            break;
                        case 202:
                            LoadFragmentHdrHandlerResult(responder);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setOnWeiXinDialogListener(View v) {
        // Builds a two-item picker dialog: the first item starts the camera and the second opens
        // the gallery. Each item closes the dialog after launching.
        final WeiXinDialog weiXinDialog = new WeiXinDialog(getSelfActivity());
        weiXinDialog.setTitle("选取头像");
        weiXinDialog.setFirstItemTxt("打开相机");
        weiXinDialog.setSecondItemTxt("选择相册");
        weiXinDialog.setOnFirstItemClick(new WeiXinDialog.OnFirstItemClick() {
            @Override
            public void OnFirstItemClickListener(View view) {
                intipremissCamera();
                weiXinDialog.dismiss();
            }

        });
        weiXinDialog.setOnSecondItemClick(new WeiXinDialog.OnSecondItemClick() {
            @Override
            public void OnSecondItemClickListener(View view) {
                intipremiss();
                weiXinDialog.dismiss();

            }
        });
    }

    /**
     * Opens the system picker over external images. The result comes back with REQUEST_IMAGE.
     */
    private void intipremiss() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intentFromGallery, REQUEST_IMAGE);
    }
    private void intipremissCamera() {
        // The camera writes the photo to a fixed file in the external storage root, passed through
        // EXTRA_OUTPUT, instead of returning a thumbnail.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //设置文件保存路径这里放在跟目录下
        File file = new File( Environment.getExternalStorageDirectory(),"/weijia_card.jpg");
        Uri photoUri = Uri.fromFile(file); // 传递路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);// 更改系统默认存储路径
        startActivityForResult(intent,REQUEST_IMAGE_CAMERA);
    }


    // 裁剪图片
    public void BitmapanalyzeBitmap(Uri uri) {
        // The crop is square (aspect 1:1) at 480 by 480. With return-data false, the result goes
        // to fileUri and is not carried in the intent. It answers with request code 25.
        fileUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//cropEnabled 是否接受截剪图片
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);//是否将数据保留在Bitmap中返回
        intent.putExtra("output", fileUri);
        startActivityForResult(intent, 25);
    }

    // 获取选择或预览后的图片路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker or preview results are handled. The returned list replaces the
        // target list outright. For example, deleting the only ID photo in preview returns an
        // empty list, and the next submit stops with "please upload the ID group photo".
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            if (typefor == 1){
                List<String> photos = null;
                // A null intent or missing extra leaves photos null, so the list is cleared and
                // not kept.
                if (data != null) {
                    photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }
                selectedPhotos.clear();
                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                photoAdapter.notifyDataSetChanged();
            }else if (typefor == 2){
                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }
                selectedPic.clear();
                if (photos != null) {
                    selectedPic.addAll(photos);
                }
                photoAdapteFor.notifyDataSetChanged();

            }
        }

    }

    /**
     * bitmap转byte
     * @param bm
     * @return
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        // PNG is lossless, so the quality value 100 has no effect on the output.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 上传：压缩操作
     */
    private void upLoadingImage() {
        // Compresses the queued image at compressIndex with Luban, asynchronously. On success it
        // reads the bytes, advances the index and uploads. The upload callback calls this method
        // again for the next image. Trace: index 0 is compressed, becomes 1 and is uploaded; the
        // ID count reaches 1, so index 1 is compressed, becomes 2 and is uploaded; the count
        // reaches 2 and the document is created.
        File files = new File(selectedtotal.get(compressIndex));
        Luban.with(this)
                .load(files)                     //传入要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(File file) {
                        byte[] bytes = File2byte(file);
                        // The index advances before the upload starts, so the upload callback's
                        // next call reads the following queue entry.
                        compressIndex ++;
                        // With the two-entry queue, the index here is 1 or 2, so both images are
                        // uploaded.
                        if (compressIndex <= 2){
                            createHyperTextCatalogueImage(bytes);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        MyToast.getInstence().showErrorToast("第"+compressIndex+"张图片读取失败,请重新再试..");
                        // A compression failure ends the chain. The dialog is dismissed and the
                        // user must press submit again, which restarts from the first image.
                        ShowProgress.getInstance().dismiss();
                    }
                }).launch();
    }

    /**
     * 上传
     * @param data 图片数据
     */
    public void createHyperTextCatalogueImage(byte[] data) {
        if (data != null) {
            IMCPByteBufferUploader byteBufferUploader = new IMCPByteBufferUploader(data, new IMCPFileUploadHandler() {
                @Override
                public void handleFileUploadResult(IMCPFileHolder fileHolder, int responseCode) {
                }
                @Override
                public void handleXFileUploadResult(XInt64 iFile, int responseCode) {
                    // On success the ID is appended. Two IDs mean both images are done and the
                    // document can be created; fewer means the next image is compressed.
                    if (responseCode == 0) {
                        xin64list.add(iFile);
                        if (xin64list.size() == 2) {
                            CreateMdseDeputizeDocument();
                        } else if (xin64list.size() < 2) {//继续执行上传操作
                            upLoadingImage();
                        }
                    } else {
                        // The number of IDs already collected shows which image failed: 0 means
                        // the ID group photo, 1 means the self photo.
                        if (xin64list.size() == 0) {
                            MyToast.getInstence().showErrorToast("证件照合影上传失败");
                            ShowProgress.getInstance().dismiss();
                        } else if (xin64list.size() == 1) {
                            MyToast.getInstence().showErrorToast("您的本人上传失败");
                            ShowProgress.getInstance().dismiss();
                        }
                    }
                }
            });
            // The upload runs asynchronously. The chain resumes in the callback above.
            byteBufferUploader.upload();
        }

    }

    /**
     * Shows a loading dialog and queries the user's application documents in statuses 2, 3 and 4.
     * The dialog is closed by mdseDeputizeExtHandlerResult, or by quereDepulize when that method
     * hands off to quereUser.
     */
    private void getListExt(){
        ShowProgress.getInstance().showActivityAnimation(getSelfActivity(),"正在加载.请稍后...");
        MdseDeputizeDocumentCondition condition =new MdseDeputizeDocumentCondition();
        // Same buyer ID lookup as CreateMdseDeputizeDocument. A missing stored ID sends the user
        // to log in again and skips the query.
        if (IMCPContext.get("login.user") != null) {
            condition.piVendee = ((User) IMCPContext.get("login.user")).header.iId;
        } else if (IMCPContext.get("login.user") == null) {
            long user_id = this.getSharedPreferences("weijia", MODE_PRIVATE).getLong("user_id", -1);
            if (user_id < 0) {
                MyApplication.reLoginIn(view);
                MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
                return;
            }
            condition.piVendee = new BigInteger(""+user_id);
        }
        condition.plstStatus = new XInt32List();
        condition.plstStatus.add(BigInteger.valueOf(2));
        condition.plstStatus.add(BigInteger.valueOf(3));
        condition.plstStatus.add(BigInteger.valueOf(4));
        IMCPMdseDeputizeDocument.listExt(condition,handlerle,REQUEST_MDSE_DEPUTIZE_EXT);
    }

    /**
     * Dispatches list query replies by callback code. The two numeric codes match the ones passed
     * by quereUserForReject and quereUser.
     */
    class AgencyApplyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder)msg.obj;
                    switch (responder.m_iCallbackCode){
                        case 675300:
                            quereDepulizeForReject(responder);
                            break;
                        case 675324:
                            quereDepulize(responder);
                            break;
                        case REQUEST_MDSE_DEPUTIZE_EXT:
                            mdseDeputizeExtHandlerResult(responder);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * 处理代理申请单查询结果
     * @param responder
     */
    private void mdseDeputizeExtHandlerResult(SKMessageResponder responder){
        // The reply is cast before the error check. The first document in a non-empty list fills
        // the form; an empty list falls back to the deputize relationship query.
        MdseDeputizeDocumentExtList extList =(MdseDeputizeDocumentExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0){
            if (extList.size() != 0){
                MdseDeputizeDocumentExt ext =(MdseDeputizeDocumentExt) extList.get(0);
                setExtData(ext);
                ShowProgress.getInstance().dismiss();
            }else {
                // The progress dialog stays up here. quereDepulize closes it when the fallback
                // reply arrives.
                quereUser();
            }
        }else {//网络异常
            // A transport error shows "network error" and leaves the form empty and not editable.
            MyToast.getInstence().showConfusingToast("网络异常");
            ShowProgress.getInstance().dismiss();
        }

    }


    /**
     * 设置请求数据
     * @param ext
     */
    private void setExtData(MdseDeputizeDocumentExt ext){
        // The nickname is shown when it is present and not empty. Otherwise the user name is
        // shown.
        if (ext.vender.strNickName != null) {
            if (!"".equals(new String(ext.vender.strNickName))) {
                activity_apply_name.setText("上级代理昵称："
                        + new String(ext.vender.strNickName));
            } else {
                activity_apply_name.setText("上级代理用户名："
                        + new String(ext.vender.pstrName));
            }
        } else {
            activity_apply_name.setText("上级代理用户名："
                    + new String(ext.vender.pstrName));
        }
        activity_apply_image.setLocalRoundFile(ext.vender.iImage);
        // Overwrites the intent's upper agent ID with the one in the document, so a later create
        // uses the server's value.
        veenerid ="" + ext.vender.header.iId;
        // Each text field is set only when its byte array is present. Absent fields keep the
        // layout's default text.
        if (ext.document.strName != null){
            tv_name.setText(new String(ext.document.strName));
        }
        if (ext.document.strMobile != null){
            tv_phone.setText(new String(ext.document.strMobile));
        }
        if (ext.document.strIDCode != null){
            tv_my_id.setText(new String(ext.document.strIDCode));
        }
        if (ext.document.strWeChat != null){
            tv_weichat.setText(new String(ext.document.strWeChat));
        }
        if (ext.document.strRemark != null){
            tv_srib.setText(new String(ext.document.strRemark));
        }
        if (ext.document.strAddress != null){
            tv_location.setText(new String(ext.document.strAddress));
        }
        // Only the ID image starts a download now. The other two IDs are saved and fetched later
        // in turn by LoadFragmentHdrHandlerResult. If iIDImage is null, no image is downloaded at
        // all.
        if (ext.document.iIDImage != null) {
            setLocalFile(ext.document.iIDImage);
        }
        if (ext.document.iSelfImage != null){
            iSelfImage = ext.document.iSelfImage;
        }
        if (ext.document.iTransShot != null){
            iTransShot = ext.document.iTransShot;
        }

        // Status picks the mode. Submitted, initialize and closed statuses show a label and use
        // the read-only rows. The rejected status enables editing.
        if (ext.document.iStatus.value == MdseDeputizeDocumentStatus.ISUBMITED){
            text_reject.setText("等待客服审核");
            initListenListFor();
        }

        if (ext.document.iStatus.value == MdseDeputizeDocumentStatus.IINITIALIZE){
            text_reject.setText("待提交");
            initListenListFor();
        }else if (ext.document.iStatus.value == MdseDeputizeDocumentStatus.IREJECTED){
            // The flag must be set before initListenList, because that method shows the button and
            // attaches its listener only when the flag is true.
            isRejecct = true;
            text_reject.setText("客服已驳回");
            initListenList();
            activity_apply_btn.setVisibility(View.VISIBLE);
        }else if (ext.document.iStatus.value == MdseDeputizeDocumentStatus.ICLOSED){
            text_reject.setText("客服已同意");
            initListenListFor();
        }

    }

    /**
     * Loads an image file.
     * @param iLogoFile The file to download.
     */
    public void setLocalFile(XInt64 iLogoFile) {
        LocalFileHdr file = new LocalFileHdr();
        file.iFile = iLogoFile;
        imageName = "weijia"+ iLogoFile.iLValue.toString()+".jpg";
        File imageFile = new File(MyApplication.basePath, imageName);
        IMCPFile.load(file, mhandler, 201);
    }

    /**
     * For each file header, resets the counters and requests every fragment with code 202.
     * Fragments are numbered from 1, so iFragments 3 requests fragments 1, 2 and 3.
     */
    private void LoadLocalFileHandlerResult(SKMessageResponder responder){
        LocalFileList localFileList = (LocalFileList)responder.m_Response;

        if (localFileList.size() != 0){
            for (int i = 0; i < localFileList.size() ; i++){
                LocalFile localFile = (LocalFile) localFileList.get(i);

                if (localFile != null){
                    // The total is taken from this header. LoadFragmentHdrHandlerResult writes the
                    // file once this many successful replies have been counted.
                    fileFragmentTotal = localFile.iFragments.intValue();
                    fileFragmentsReceived = 0;

                    for (int fragmentIndex = 1; fragmentIndex <= localFile.iFragments.intValue(); fragmentIndex++) {
                        FragmentHdr fragHdr = new FragmentHdr();
                        fragHdr.iFragment = BigInteger.valueOf(fragmentIndex);
                        fragHdr.iFile = localFile.header.iFile;
                        IMCPFileFragment.load(fragHdr, mhandler, 202);

                    }
                }
            }
        }
    }

    /**
     * Assembles one downloaded file from its fragments, then requests the next image. The
     * screen's ByteMergeUtils buffer and the counters are shared, so the files are fetched strictly in
     * turn: iIDImage goes to selectedPhotos, then iSelfImage to selectedPic, then iTransShot to
     * selectedMoney.
     */
    private void LoadFragmentHdrHandlerResult(SKMessageResponder responder) {
        FragmentList fragmentList = (FragmentList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {

            // Only replies with error code 0 are counted. If a fragment reply fails, the count
            // never reaches the total, so the file is not written and the next download is not
            // started.
            fileFragmentsReceived++;

            if (fragmentList.size() != 0 || fileFragmentTotal == fileFragmentsReceived){
                // Fragment bytes are added to the shared buffer in the order the replies arrive.
                for (int i = 0; i < fragmentList.size(); i++){
                    Fragment fragment = (Fragment) fragmentList.get(i);
                    byte strData [] = fragment.strData;
                    byteMergeUtils.addByteStream(strData);
                }
                // With iFragments 3, three successful responses must arrive before the merged
                // bytes are written. A response with an empty fragment list is counted too, and
                // reaches this check only when it is the last one.
                if (fileFragmentTotal == fileFragmentsReceived) {
                    byte datalist[] = byteMergeUtils.mergeByteStream();
                    if (datalist != null){
                        // After the first image, isfirst and isLast send the next two completed
                        // files to the self image and then the third image.
                        if (isOver){//执行第二张

                            if (isfirst){
                                // The file is written under a name built from the saved self-image
                                // ID. The list gets the same name prefixed with
                                // MyApplication.basePath.
                                GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), "weijia"+ iSelfImage.iLValue.toString()+".jpg", datalist);
                                final String imageNameFor = MyApplication.basePath + "/"+ "weijia"+ iSelfImage.iLValue.toString()+".jpg";
                                selectedPic.add(imageNameFor);
                                photoAdapteFor.notifyDataSetChanged();
                                isfirst = false;
                                // Starts the third download only after the self image is written,
                                // so the shared buffer and counters serve one file at a time.
                                if (iTransShot != null){
                                    setLocalFile(iTransShot);
                                }
                            }else if(isLast){
                                GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), "weijia"+ iTransShot.iLValue.toString()+".jpg", datalist);
                                final String imageNameFor = MyApplication.basePath + "/"+ "weijia"+ iTransShot.iLValue.toString()+".jpg";
                                selectedMoney.add(imageNameFor);
                                photoAdapteMoney.notifyDataSetChanged();
                                isLast = false;

                            }
                        }else {//第一张
                            // The first image uses imageName, which was set when setLocalFile
                            // requested it.
                            GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, datalist);
                            final String imageNameFor = MyApplication.basePath + "/"+ imageName;
                            selectedPhotos.add(imageNameFor);
                            photoAdapter.notifyDataSetChanged();
                            isOver = true;
                            // Starts the self-image download. If there is no self image, the chain
                            // stops here.
                            if (iSelfImage != null){
                                setLocalFile(iSelfImage);
                            }
                        }

                    }
                }
            }
        }


    }

    /**
     * Second step after create: sends the buyer ID and the description as the submit request. The
     * reply goes to IsSubmitSuccess on mmyHandler.
     */
    public void SubmitMdseDeputizeDocument(){
        MdseDeputizeDocumentRemark remark =new MdseDeputizeDocumentRemark();
        if (IMCPContext.get("login.user") != null) {
            remark.iVendee = ((User) IMCPContext.get("login.user")).header.iId;
        } else if (IMCPContext.get("login.user") == null) {
            long user_id = this.getSharedPreferences("weijia", MODE_PRIVATE).getLong("user_id", -1);
            if (user_id < 0) {
                MyApplication.reLoginIn(view);
                MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
                // A missing stored ID returns before the submit is sent.
                return;
            }
            remark.iVendee =new BigInteger(""+user_id);
        }

        // As in create, a blank description is sent as an empty byte array.
        if (isEmpty(tv_srib)){
            remark.strRemark ="".getBytes();
        }else {
            remark.strRemark =getTextFor(tv_srib).getBytes();
        }
        IMCPMdseDeputizeDocument.submit(remark,mmyHandler,CREARE_REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC);
    }

    /**
     * Same two-level check as IsCreateSuccess. On success it shows "submitted", sets result code
     * 702 and finishes. The progress dialog is dismissed on every path.
     */
    private void IsSubmitSuccess(SKMessageResponder responder){
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0){
            if (xresult.iCode.longValue() == 0){
                MyToast.getInstence().showSuccessToast("提交成功");
                setResult(702);
                finish();
            }else {
                MyToast.getInstence().showErrorToast("提交失败:"+new String(xresult.pValue));
            }
        }else {
            ToastUtils.ToastErrorInfo(getSelfActivity(),xresult.pValue);
        }
        ShowProgress.getInstance().dismiss();
    }

    /**
     * Read-only rows: each popup gets setHandButtons and is prefilled with the current value.
     * Confirm closes the popup and leaves the name, phone, ID, WeChat ID and address fields
     * unchanged. The description row still writes its trimmed text back.
     */
    private void initListenListFor() {
        rl_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PersonalPopWindowNew personalPopWindow =new PersonalPopWindowNew(getSelfActivity(),"确认",3);
                personalPopWindow.setHandButtons();
                personalPopWindow.showAtLocation(view,0,0,0);
                personalPopWindow.setTitle("\n姓名");
                personalPopWindow.sethint("请输入姓名");
                if (!isEmpty(tv_name)) {
                    personalPopWindow.setContact(getTextFor(tv_name));
                }
                personalPopWindow.setAffirmBtnListener(new PersonalPopWindowNew.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        String resonal = personalPopWindow.getDialogPopupMarketEdt();
                        personalPopWindow.dismiss();
                        if (resonal != null && personalPopWindow.getDialogPopupMarketEdt().trim() != null) {
                        }
                        personalPopWindow.dismiss();
                    }
                });
                personalPopWindow.setCancelBtnListener(new PersonalPopWindowNew.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        personalPopWindow.dismiss();
                    }
                });
            }
        });
        rl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PersonalPopWindowNew personalPopWindow =new PersonalPopWindowNew(getSelfActivity(),"确认",3);
                personalPopWindow.setHandButtons();
                personalPopWindow.showAtLocation(view,0,0,0);
                personalPopWindow.setTitle("\n手机号");
                personalPopWindow.sethint("请输入手机号");
                if (!isEmpty(tv_phone)) {
                    personalPopWindow.setContact(getTextFor(tv_phone));
                }
                personalPopWindow.setAffirmBtnListener(new PersonalPopWindowNew.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        String resonal = personalPopWindow.getDialogPopupMarketEdt();
                        personalPopWindow.dismiss();
                        if (resonal != null && personalPopWindow.getDialogPopupMarketEdt().trim() != null) {
                        }
                        personalPopWindow.dismiss();
                    }
                });
                personalPopWindow.setCancelBtnListener(new PersonalPopWindowNew.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        personalPopWindow.dismiss();
                    }
                });
            }
        });
        rl_id_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PersonalPopWindowNew personalPopWindow =new PersonalPopWindowNew(getSelfActivity(),"确认",3);
                personalPopWindow.setHandButtons();
                personalPopWindow.showAtLocation(view,0,0,0);
                personalPopWindow.setTitle("\n身份证号");
                personalPopWindow.sethint("请输入身份证号");
                if (!isEmpty(tv_my_id)) {
                    personalPopWindow.setContact(getTextFor(tv_my_id));
                }
                personalPopWindow.setAffirmBtnListener(new PersonalPopWindowNew.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        String resonal = personalPopWindow.getDialogPopupMarketEdt();
                        personalPopWindow.dismiss();
                        if (resonal != null && personalPopWindow.getDialogPopupMarketEdt().trim() != null) {
                        }
                        personalPopWindow.dismiss();
                    }
                });
                personalPopWindow.setCancelBtnListener(new PersonalPopWindowNew.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        personalPopWindow.dismiss();
                    }
                });
            }
        });
        rl_weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PersonalPopWindowNew personalPopWindow =new PersonalPopWindowNew(getSelfActivity(),"确认",3);
                personalPopWindow.setHandButtons();
                personalPopWindow.showAtLocation(view,0,0,0);
                personalPopWindow.setTitle("\n微信号");
                personalPopWindow.sethint("请输入微信号");
                if (!isEmpty(tv_weichat)) {
                    personalPopWindow.setContact(getTextFor(tv_weichat));
                }
                personalPopWindow.setAffirmBtnListener(new PersonalPopWindowNew.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        String resonal = personalPopWindow.getDialogPopupMarketEdt();
                        personalPopWindow.dismiss();
                        if (resonal != null && personalPopWindow.getDialogPopupMarketEdt().trim() != null) {
                        }
                        personalPopWindow.dismiss();
                    }
                });
                personalPopWindow.setCancelBtnListener(new PersonalPopWindowNew.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        personalPopWindow.dismiss();
                    }
                });
            }
        });
        rl_loacarion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PersonalPopWindowNew personalPopWindow =new PersonalPopWindowNew(getSelfActivity(),"确认",3);
                personalPopWindow.setHandButtons();
                personalPopWindow.showAtLocation(view,0,0,0);
                personalPopWindow.setTitle("\n联系地址");
                personalPopWindow.sethint("请输入联系地址");
                if (!isEmpty(tv_location)) {
                    personalPopWindow.setContact(getTextFor(tv_location));
                }
                personalPopWindow.setAffirmBtnListener(new PersonalPopWindowNew.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        String resonal = personalPopWindow.getDialogPopupMarketEdt();
                        personalPopWindow.dismiss();
                        if (resonal != null && personalPopWindow.getDialogPopupMarketEdt().trim() != null) {
                        }
                        personalPopWindow.dismiss();
                    }
                });
                personalPopWindow.setCancelBtnListener(new PersonalPopWindowNew.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        personalPopWindow.dismiss();
                    }
                });
            }
        });
        rl_describ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PersonalPopWindowNew personalPopWindow =new PersonalPopWindowNew(getSelfActivity(),"确认",3);
                personalPopWindow.setHandButtons();
                personalPopWindow.showAtLocation(view,0,0,0);
                personalPopWindow.setTitle("\n说明");
                // Unlike the editable description row, this popup has an empty hint.
                personalPopWindow.sethint("");
                if (!isEmpty(tv_srib)) {
                    personalPopWindow.setContact(getTextFor(tv_srib));
                }
                personalPopWindow.setAffirmBtnListener(new PersonalPopWindowNew.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        String resonal = personalPopWindow.getDialogPopupMarketEdt();
                        personalPopWindow.dismiss();
                        if (resonal != null && personalPopWindow.getDialogPopupMarketEdt().trim() != null) {
                            tv_srib.setText(personalPopWindow.getDialogPopupMarketEdt().trim());
                        }
                        personalPopWindow.dismiss();
                    }
                });
                personalPopWindow.setCancelBtnListener(new PersonalPopWindowNew.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        personalPopWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks, and try-with-resources closes the
     * stream. For example, a 2500-byte file reads 1024, 1024 and 452 bytes, then -1. A missing or
     * unreadable file prints the stack trace and returns null.
     */
    public static byte[] File2byte(File tradeFile){
        byte[] buffer = null;
        try(FileInputStream fis = new FileInputStream(tradeFile)){
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while((n = fis.read(b)) != -1){
                bos.write(b, 0, n);
            }
            bos.close();
            buffer = bos.toByteArray();
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Fallback when the user has no application document: lists the user's upper-agent
     * relationships, and the reply goes to quereDepulize with code 675324.
     */
    private void quereUser(){
        MdseDeputizeCondition condition =new MdseDeputizeCondition();
        if (IMCPContext.get("login.user") != null) {
            condition.piVendee = ((User) IMCPContext.get("login.user")).header.iId;
        } else if (IMCPContext.get("login.user") == null) {
            long user_id = this.getSharedPreferences("weijia", MODE_PRIVATE).getLong("user_id", -1);
            if (user_id < 0) {
                MyApplication.reLoginIn(view);
                MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
                return;
            }
            condition.piVendee = new BigInteger(""+user_id);
        }
        IMCPMdseDeputizeExt.list(condition,handlerle,675324);
    }

    /**
     * Same relationship query as quereUser, but its reply is routed to quereDepulizeForReject.
     */
    private void quereUserForReject(){
        MdseDeputizeCondition condition =new MdseDeputizeCondition();
        if (IMCPContext.get("login.user") != null) {
            condition.piVendee = ((User) IMCPContext.get("login.user")).header.iId;
        } else if (IMCPContext.get("login.user") == null) {
            long user_id = this.getSharedPreferences("weijia", MODE_PRIVATE).getLong("user_id", -1);
            if (user_id < 0) {
                MyApplication.reLoginIn(view);
                MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
                return;
            }
            condition.piVendee = new BigInteger(""+user_id);
        }
        IMCPMdseDeputizeExt.list(condition,handlerle,675300);
    }

    /**
     * If a relationship exists, shows the upper agent, takes its ID into veenerid and enables
     * editing under the label "existing user info completion". An empty list asks the user to bind
     * an upper agent first. The loading dialog from getListExt is dismissed on every path.
     */
    private void quereDepulize(SKMessageResponder responder){
        MdseDeputizeExtList MdseList =(MdseDeputizeExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0){
            if (MdseList.size() !=0) {
                MdseDeputizeExt mdse = (MdseDeputizeExt) MdseList.get(0);
                if (mdse.vender.strNickName != null) {
                    if (!"".equals(new String(mdse.vender.strNickName))) {
                        activity_apply_name.setText("上级代理昵称："
                                + new String(mdse.vender.strNickName));
                    } else {
                        activity_apply_name.setText("上级代理用户名："
                                + new String(mdse.vender.pstrName));
                    }
                } else {
                    activity_apply_name.setText("上级代理用户名："
                            + new String(mdse.vender.pstrName));
                }
                activity_apply_image.setLocalRoundFile(mdse.vender.iImage);
                veenerid = "" + mdse.vender.header.iId;
                // The flag is set before initListenList so the submit button and its listener are
                // attached.
                isRejecct = true;
                text_reject.setText("老用户信息补全");
                initListenList();
                activity_apply_btn.setVisibility(View.VISIBLE);
            }else {
                MyToast.getInstence().showInfoToast("请到[合伙人]-[绑定上级]完善信息");
            }
        }else {
            MyToast.getInstence().showConfusingToast("网络错误");
        }
        ShowProgress.getInstance().dismiss();
    }

    /**
     * On a non-empty reply, enables editing and shows the submit button without filling the upper
     * agent header. Otherwise it shows the same toasts as quereDepulize, and it always dismisses
     * the dialog.
     */
    private void quereDepulizeForReject(SKMessageResponder responder){
        MdseDeputizeExtList MdseList =(MdseDeputizeExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0){
            if (MdseList.size() !=0) {
                MdseDeputizeExt mdse = (MdseDeputizeExt) MdseList.get(0);
                isRejecct = true;
                initListenList();
                activity_apply_btn.setVisibility(View.VISIBLE);
            }else {
                MyToast.getInstence().showInfoToast("请到[合伙人]-[绑定上级]完善信息");
            }
        }else {
            MyToast.getInstence().showConfusingToast("网络错误");
        }
        ShowProgress.getInstance().dismiss();
    }

}
