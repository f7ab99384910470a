/*
 * Backs a list view of shared-favourite entries, turning each FavouriteShareExt into a row with a
 * round avatar and a display name. getView inflates the row layout only when no recycled view is
 * given, caches the row's child views in a ViewHolder kept as the view's tag, and then rebinds the
 * avatar and name from the entry at that position. The constructor stores the caller's list
 * reference rather than a copy.
 */
package com.melvazo.client.circle_buy.friends.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.store.FavouriteShareExt;
import com.melvazo.client.R;
import com.melvazo.client.ui.glide.MyRoundGlideImageViewNew;
import com.melvazo.client.ui.helper.IMCPHelperAync;

import java.math.BigInteger;
import java.util.List;

public class MyFriendsAdapter extends BaseAdapter{
    private Context mcontext ;
    private List<FavouriteShareExt> favouriteShareList;

    public MyFriendsAdapter(Context context ,List<FavouriteShareExt> list){
        mcontext = context;
        favouriteShareList =list ;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the row count.
        return favouriteShareList.size();
    }

    @Override
    public Object getItem(int i) {
        return favouriteShareList.get(i) ;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if entries are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {


        ViewHolder viewHolder = null ;
        // A fresh row is inflated and its children looked up once; recycled rows reuse the holder
        // from their tag instead of calling findViewById again.
        if(view == null){
            viewHolder = new ViewHolder() ;
            view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_my_friends_item,null);
            viewHolder.memberMyRoundGlideImageViewNew = view.findViewById(R.id.iv_member_header) ;
            viewHolder.memberNameTextView=view.findViewById(R.id.tv_member_name);
            viewHolder.friendsTextView=view.findViewById(R.id.tv_friends_number);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        FavouriteShareExt favouriteShareExt =favouriteShareList.get(i);
        // For a null entry nothing is rebound, so a recycled row keeps the avatar and name it
        // showed before.
        if(favouriteShareExt!=null){
            // Only a positive 64-bit image id is loaded; a null or non-positive id falls through
            // to an XInt64 whose high and low halves are both zero.
            if(favouriteShareExt.user.iImage!=null&& IMCPHelperAync.Numeric.valueOf(favouriteShareExt.user.iImage).toInt64()>0){
                viewHolder.memberMyRoundGlideImageViewNew.setLocalFile(favouriteShareExt.user.iImage);
            }else{
                XInt64 xInt64=new XInt64();
                xInt64.iHValue= BigInteger.valueOf(0);
                xInt64.iLValue=BigInteger.valueOf(0);
                viewHolder.memberMyRoundGlideImageViewNew.setLocalFile(xInt64);
            }
            // The name falls back in order from nickname bytes to name bytes to mobile string, and
            // ends with an empty string; for example, an empty nickname and the name bytes for
            // "Ann" show "Ann".
            if(favouriteShareExt.user.strNickName.length>0)
                viewHolder.memberNameTextView.setText(new String(favouriteShareExt.user.strNickName)) ;
            else if(favouriteShareExt.user.pstrName.length>0){
                viewHolder.memberNameTextView.setText(new String(favouriteShareExt.user.pstrName)) ;
            }else if(!TextUtils.isEmpty(favouriteShareExt.user.pstrMobile)){
                viewHolder.memberNameTextView.setText(favouriteShareExt.user.pstrMobile) ;
            }else{
                viewHolder.memberNameTextView.setText("") ;
            }
        }
        return view;
    }

    private int getFriendsNumber(FavouriteShareExt favouriteShareExt){

        return 0;
    }

    /**
     * Holds the row's child views so getView can rebind them without searching the view tree.
     */
    class ViewHolder{
        private MyRoundGlideImageViewNew memberMyRoundGlideImageViewNew;
        private TextView memberNameTextView;
        private TextView friendsTextView;
    }
}
