/*
 * A list adapter over an MdseDeputizeExtList that shows one person per row: the vender in the
 * first row when isHasUp is true, otherwise the vendee. Each bind sets the name and picture, then
 * looks up the account remotely through NimUserInfoCache. The answer decides whether the
 * add-friend button shows: hidden when the user is unknown, when the lookup fails or when the
 * account is already a friend. Tapping the button opens a confirmation popup, and confirming calls
 * doAddFriend, which sends a direct add through the NIM FriendService. The isAddingFriend flag
 * links the two flows so that a lookup answer does not close the progress dialog opened for an add
 * request.
 */
package com.melvazo.client.ui.zizhi;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.chat_nim.teamavchat.DemoCache;
import com.melvazo.client.ui.glide.MyRoundGlideImageViewNew;
import com.melvazo.client.widget.DialogPopup;

public class AddFriendDetailListAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * Backing list; it must be non-null because getCount and getItem read it directly.
     */
    private MdseDeputizeExtList downDeputizelist;
    /**
     * When true, row 0 shows the report's vender instead of its vendee.
     */
    private boolean isHasUp;
    /**
     * True from the start of an add request until one of its callbacks runs; the lookup callbacks
     * read it before dismissing the DialogMaker dialog.
     */
    private boolean isAddingFriend;
    public AddFriendDetailListAdapter(Context context,MdseDeputizeExtList downDeputizelis,boolean isHasUp)
    {
        mcontext=context;
        downDeputizelist=downDeputizelis;
        this.isHasUp=isHasUp;
    }
    @Override
    public int getCount() {
        return downDeputizelist.size();
    }

    @Override
    public Object getItem(int position) {
        return downDeputizelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position is used as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Standard holder reuse: views are found once per inflated row and kept in its tag, so
        // recycled rows skip findViewById.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView=LayoutInflater.from(mcontext).inflate(R.layout.add_friend_detail_list_item,null);
            viewHolder.myteamdown_name = (TextView) convertView.findViewById(R.id.myteamdown_name);
            viewHolder.iv_teamheadpeople_pic=(MyRoundGlideImageViewNew)convertView.findViewById(R.id.iv_teamheadpeople_pic);
            viewHolder.rl_add_friend=(RelativeLayout)convertView.findViewById(R.id.rl_add_friend);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each element is cast to MdseDeputizeExt. The final local is what the click listeners
        // below capture.
        final MdseDeputizeExt report = (MdseDeputizeExt)downDeputizelist.get(position);

        {
            // For a null entry nothing is rebound, so a recycled row keeps the name, picture and
            // button of its previous entry.
            if (report != null)
            {
                // Picks which side of the report to show. With isHasUp true and three entries, row
                // 0 shows the vender and rows 1 and 2 show the vendee. With isHasUp false, every
                // row shows the vendee.
                if (position==0&&isHasUp)//用户的上级
                {
                    //判断用户名
                    if (report.vender.strNickName!=null) {
                        // A non-empty nickname is preferred. An empty or null nickname falls back
                        // to the account name pstrName.
                        if (report.vender.strNickName.length > 0) {
                            String nank_name_off = new String(report.vender.strNickName);
                            viewHolder.myteamdown_name.setText(nank_name_off);
                        } else {
                            String nank_name_off = new String(report.vender.pstrName);
                            viewHolder.myteamdown_name.setText(nank_name_off);
                        }
                    }else
                    {
                        String nank_name_off = new String(report.vender.pstrName);
                        viewHolder.myteamdown_name.setText(nank_name_off);
                    }
                    viewHolder.iv_teamheadpeople_pic.setLocalFile(report.vender.iImage);
                    //判断是否为好友，若不是则显示添加好友按钮
                    final String account = new String(report.vender.pstrName);
                   final ViewHolder holder=viewHolder;
                    // The tag is set before the lookup starts, so each callback can compare its
                    // own account with the account the row holds at answer time.
                    holder.rl_add_friend.setTag(account);
                    // The lookup is asynchronous. Until it answers, the button keeps the
                    // visibility left by a recycled row; an answer for an entry the row no
                    // longer shows is ignored.
                    NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
                        @Override
                        public void onSuccess(NimUserInfo param) {
                            if (!account.equals(holder.rl_add_friend.getTag())) return;
                            // Closes the DialogMaker progress dialog on a successful lookup,
                            // unless an add-friend request is still in progress.
                            if (!isAddingFriend) DialogMaker.dismissProgressDialog();
                            // A null user info means the account has no record, so there is no one
                            // to add.
                            if (param == null)
                            {
                                holder.rl_add_friend.setVisibility(View.GONE);
                            } else {
                                FriendService friendService = NIMClient.getService(FriendService.class);
                                // Hides the button for existing friends, so it only appears for a
                                // known user who is not yet a friend.
                                if (friendService.isMyFriend(account))
                                {
                                    holder.rl_add_friend.setVisibility(View.GONE);
                                }
                                else {
                                    holder.rl_add_friend.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            // On an error code the button is hidden rather than left in its
                            // recycled state.
                            if (!account.equals(holder.rl_add_friend.getTag())) return;
                            holder.rl_add_friend.setVisibility(View.GONE);

                        }

                        @Override
                        public void onException(Throwable exception) {
                            if (!account.equals(holder.rl_add_friend.getTag())) return;
                            holder.rl_add_friend.setVisibility(View.GONE);
                        }
                    });

                    // A new listener replaces the old one on every bind; it captures this row's
                    // report and position.
                    viewHolder.rl_add_friend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {

                            final DialogPopup popuptips = new DialogPopup(mcontext, "添加好友");
                            popuptips.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
                            popuptips.setTitle("确认添加"+new String(report.vender.pstrName)+"为好友？");
                            popuptips.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener(){
                                @Override
                                public void setAffirmClick(View view) {

                                    // Passing true makes the request a direct add without
                                    // verification, and the message stays null.
                                    doAddFriend(null, true, new String(report.vender.pstrName),position);
                                    popuptips.dismiss();
                                }
                            });
                            popuptips.setCancelBtnListener(new DialogPopup.setCancelBtnListener(){
                                @Override
                                public void setCancelClick(View view) {
                                    popuptips.dismiss();
                                }
                            });

                        }
                    });
                } else//用户的下级
                {
                    //判断用户名
                    if (report.vendee.strNickName!=null) {
                        // The same nickname-or-account fallback as above, read from the vendee.
                        if (report.vendee.strNickName.length > 0) {
                            String nank_name_off = new String(report.vendee.strNickName);
                            viewHolder.myteamdown_name.setText(nank_name_off);
                        } else {
                            String nank_name_off = new String(report.vendee.pstrName);
                            viewHolder.myteamdown_name.setText(nank_name_off);
                        }
                    }else
                    {
                        String nank_name_off = new String(report.vendee.pstrName);
                        viewHolder.myteamdown_name.setText(nank_name_off);
                    }
                    viewHolder.iv_teamheadpeople_pic.setLocalFile(report.vendee.iImage);
                    final String account = new String(report.vendee.pstrName);
                   final ViewHolder holder=viewHolder;
                    // The tag gives stale-answer protection matching the vender branch.
                    holder.rl_add_friend.setTag(account);

                    NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
                        @Override
                        public void onSuccess(NimUserInfo param) {
                            if (!account.equals(holder.rl_add_friend.getTag())) return;
                            // Like the vender branch, this defers to an in-flight add request
                            // before dismissing the shared dialog.
                            if (!isAddingFriend) DialogMaker.dismissProgressDialog();
                            if (param == null)
                            {
                                holder.rl_add_friend.setVisibility(View.GONE);
                            } else {
                                FriendService friendService = NIMClient.getService(FriendService.class);
                                if (friendService.isMyFriend(account))
                                {
                                    holder.rl_add_friend.setVisibility(View.GONE);
                                }
                                else {
                                    holder.rl_add_friend.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            if (!account.equals(holder.rl_add_friend.getTag())) return;
                            holder.rl_add_friend.setVisibility(View.GONE);

                        }

                        @Override
                        public void onException(Throwable exception) {
                            if (!account.equals(holder.rl_add_friend.getTag())) return;
                            holder.rl_add_friend.setVisibility(View.GONE);
                        }
                    });


                    viewHolder.rl_add_friend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {

                            final DialogPopup popuptips = new DialogPopup(mcontext, "添加好友");
                            popuptips.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
                            popuptips.setTitle("确认添加"+new String(report.vendee.pstrName)+"为好友？");
                            popuptips.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener(){
                                @Override
                                public void setAffirmClick(View view) {

                                    // The confirmation title and the request both use the vendee's
                                    // account name.
                                    doAddFriend(null, true, new String(report.vendee.pstrName),position);
                                    popuptips.dismiss();
                                }
                            });
                            popuptips.setCancelBtnListener(new DialogPopup.setCancelBtnListener(){
                                @Override
                                public void setCancelClick(View view) {
                                    popuptips.dismiss();
                                }
                            });

                        }
                    });
                }



            }
        }



        return convertView;

    }

    /**
     * Sends a friend request for account after two local checks. It gives up with a toast when the
     * network is unavailable or when the account equals the signed-in account from DemoCache.
     * Otherwise it marks a request in flight, shows a progress dialog and calls
     * FriendService.addFriend; every callback clears the flag and dismisses the dialog before
     * showing its result.
     */
    private void doAddFriend(String msg, boolean addDirectly,final String account,final int position) {
        if (!NetworkUtil.isNetAvailable(mcontext)) {
            MyToast.getInstence().showConfusingToast(R.string.network_is_not_available);
            return;
        }

        // Only a non-empty account can match the signed-in account, so an empty account name
        // passes this check and reaches the request.
        if(!TextUtils.isEmpty(account) && account.equals(DemoCache.getAccount())) {
            MyToast.getInstence().showConfusingToast("不能加自己为好友");
            return;
        }

        // For example, addDirectly true gives DIRECT_ADD and false gives VERIFY_REQUEST; the calls
        // in this adapter pass true.
        final VerifyType verifyType = addDirectly ? VerifyType.DIRECT_ADD : VerifyType.VERIFY_REQUEST;
        // Set before the dialog opens, so a lookup answer arriving during the request leaves the
        // dialog open.
        isAddingFriend = true;
        DialogMaker.showProgressDialog(mcontext, "", true);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, verifyType, msg))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        isAddingFriend = false;
                        DialogMaker.dismissProgressDialog();
                        if (VerifyType.DIRECT_ADD == verifyType) {
                            MyToast.getInstence().showSuccessToast("添加好友成功");
                            // Rebinding every row starts the friend lookups again, so the button
                            // can reflect the new friendship.
                            AddFriendDetailListAdapter.this.notifyDataSetChanged();

                        }
                        else {
                            MyToast.getInstence().showInfoToast("添加好友请求发送成功");

                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        isAddingFriend = false;
                        DialogMaker.dismissProgressDialog();
                        // Code 408 gets the network-unavailable message; any other code is shown
                        // with its number.
                        if (code == 408) {
                            MyToast.getInstence().showConfusingToast(R.string.network_is_not_available);
                        } else {
                            MyToast.getInstence().showErrorToast("on failed:" + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // Exceptions close the dialog and show a failure message.
                        isAddingFriend = false;
                        DialogMaker.dismissProgressDialog();
                        MyToast.getInstence().showErrorToast("添加好友失败");
                    }
                });
    }


    /**
     * Holds the name text, round image and add-friend container of one row.
     */
    class ViewHolder
    {
        TextView myteamdown_name;
        MyRoundGlideImageViewNew iv_teamheadpeople_pic;
        RelativeLayout rl_add_friend;

    }
}
