/*
 * Lists the employer's employee accounts in pages, and lets one be selected and deleted or opened
 * for a password reset. QueryUserList asks for a row range and appends each response to xlist. It
 * creates the adapter on the first response and then only notifies it. Scrolling to the bottom
 * moves Offset on and queries again until an empty page sets isLoadMore false. A delete that
 * succeeds calls reSetData. reSetData clears the list, drops the adapter, resets paging and
 * reloads from the first row, so the list and the selection start fresh.
 */
package com.melvazo.client.manager.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.EmployeeCondition;
import com.eltezo.asn.user.EmployeeExt;
import com.eltezo.asn.user.EmployeeExtList;
import com.eltezo.asn.user.EmployeeHdr;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.manager.brand.adapt.BrandDeleteUserAdapter;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.widget.DialogPopup;

import java.math.BigInteger;

public class BrandManagerDeleteUserActivity extends MdseActivityBase {
    private View view;
    private MyListView mlv_user_number;
    private TextView tv_empty;
    private Button bt_delete_user;
    private BrandDeleteUserAdapter adapter;
    /**
     * Holds every page loaded so far, in order. The adapter is built on this same object, and the
     * positions the user clicks index into it.
     */
    private EmployeeExtList xlist;


    /**
     * Offset starts at 1 and goes up by MaxRows for each page: 1, 31, 61, and so on.
     */
    private int MaxRows = 30;
    private int Offset = 1;
    private boolean isLoadMore = true;     //是否还有更多的数据

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(this).inflate(R.layout.activity_delete_user_brand_manager, null);
        setContentView(view);
        // xlist must exist before super.onCreate, because the click and query handlers read its
        // size.
        xlist = new EmployeeExtList();
        setTitleView("删除账号",view);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {
        mlv_user_number = (MyListView) view.findViewById(R.id.mlv_user_number);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        bt_delete_user = (Button) view.findViewById(R.id.bt_delete_user);
    }

    @Override
    public void initListener() {

        bt_delete_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is done while no page has loaded yet or the list is empty.
                if (adapter != null && xlist.size() > 0) {
                    if (adapter.getSelcetNum() != -1) {    //-1表示没有点击过，首次进来默认是没有数据的，adapter是空的，不会报空指针
                        final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
                        dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                        dialogPopup.setCancelBtnText("取消");
                        dialogPopup.setTitle("确认删除:" + new String(((EmployeeExt) xlist.get(adapter.getSelcetNum())).employee.strName));
                        dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                            @Override
                            public void setAffirmClick(View v) {
                                dialogPopup.dismiss();
                                // The selected index is read again when the user confirms, and its
                                // employee id is sent for removal.
                                removeEmployee(((EmployeeExt) xlist.get(adapter.getSelcetNum())).employee.header.iEmployee);
                            }
                        });

                        dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                            @Override
                            public void setCancelClick(View v) {
                                dialogPopup.dismiss();
                            }
                        });
                    } else {
                        MyToast.getInstence().showInfoToast("请选择要删除管理账号");
                    }
                }
            }
        });

        /**分页加载监听*/
        mlv_user_number.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Offset moves on before the query, so the request asks for the next MaxRows rows.
                // After an empty page, isLoadMore is false and scrolling to the bottom does
                // nothing.
                if (isLoadMore) {
                    Offset = Offset + MaxRows;
                    QueryUserList();
                }

            }
        });

        mlv_user_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    // The adapter keeps the selected position, and redrawing shows which row is
                    // selected.
                    adapter.setSelcetNum(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        mlv_user_number.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // A long press offers a password reset for that row. It opens the modify screen
                // with that employee's name under StrName.
                if (adapter != null && xlist.size() > 0) {
                    final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
                    dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                    dialogPopup.setCancelBtnText("取消");
                    dialogPopup.setTitle("重置 " + new String(((EmployeeExt) xlist.get(position)).employee.strName) + " 的密码?");
                    dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                        @Override
                        public void setAffirmClick(View v) {
                            dialogPopup.dismiss();
                            Intent intent = new Intent(getSelfActivity(), BrandManagerEmpleeModifyActivity.class);
                            intent.putExtra("StrName", new String(((EmployeeExt) xlist.get(position)).employee.strName));
                            BrandManagerDeleteUserActivity.this.startActivity(intent);
                        }
                    });

                    dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                        @Override
                        public void setCancelClick(View v) {
                            dialogPopup.dismiss();
                        }
                    });
                }

                // Returning false means the long press is reported as not consumed.
                return false;
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initMethod() {
        // The first page loads here. It uses Offset 1 and MaxRows 30.
        QueryUserList();
    }


    @Override
    protected void setTitleView(String title, View views) {
        super.setTitleView(title, views);
    }


    /**
     * The employer id comes from the callback helper. The row window is built from Offset and
     * MaxRows, and the request shows a progress message while it runs.
     */
    private void QueryUserList() {

        MdseCallback callback = new MdseCallback();
        EmployeeCondition condition = new EmployeeCondition();
        condition.piEmployer = callback.getUserId(view);
        condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_LIST___EMPLOYEE_EXT, condition, new EmployeeExtList(), getSelfActivity(), "正在加载,请稍后...");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                EmployeeExtList list = (EmployeeExtList) responder;
                // A page with rows is added to the end of the list. An empty page only shows a
                // toast and stops further paging, and the rows already loaded stay.
                if (list.size() > 0) {
                    xlist.addAll(list);
                } else {
                    MyToast.getInstence().showInfoToast("没有更多数据");
                    isLoadMore = false;
                }
                // The adapter is created only once per load cycle. reSetData sets it to null, so
                // the next response builds a new adapter.
                if (adapter == null) {
                    adapter = new BrandDeleteUserAdapter(getSelfActivity(), xlist);
                    mlv_user_number.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The empty-state text depends on the whole list, not on the last page.
                if (xlist.size() > 0) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void removeEmployee(BigInteger emloyeeId) {
        MdseCallback callback = new MdseCallback();
        EmployeeHdr employee = new EmployeeHdr();
        employee.iEmployee = emloyeeId;
        callback.setDes("删除");
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_REMOVE_EMPLOYEE, employee, new XResultInfo(), getSelfActivity(), "正在删除,请稍后...");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                XResultInfo xinfo = (XResultInfo) responder;
                // Only a result code of 0 reloads the list. Any other code leaves the list and
                // selection unchanged.
                if (xinfo.iCode.longValue() == 0L) {
                    reSetData();
                }
            }
        });

    }

    /**
     * The old adapter is told about the cleared list before it is dropped. The selection it held
     * is then discarded. Paging restarts at Offset 1 with 30 rows, and isLoadMore is turned back
     * on so scrolling can load more pages again.
     */
    private void reSetData() {              //重置数据，然后重新发送请求
        xlist.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        adapter = null;
        MaxRows = 30;
        Offset = 1;
        QueryUserList();
        isLoadMore = true;
    }
}
