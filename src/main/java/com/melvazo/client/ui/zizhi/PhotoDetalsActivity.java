package com.melvazo.client.ui.zizhi;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

import java.io.File;

/**
 * Shows the certificate that the certificate screens saved as zhengshu/<account>.jpg on external
 * storage, for the "account" extra.
 */
public class PhotoDetalsActivity extends BaseActivity {

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		View view = LayoutInflater.from(this).inflate(R.layout.activity_photo_detals, null);
		setContentView(view);
		IMCPTitleViewHelper.setTitleText(view, "合伙人授权证书");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhengshu",
				getIntent().getStringExtra("account") + ".jpg");
		((ImageView) view.findViewById(R.id.iv_smopth_view)).setImageBitmap(
				BitmapFactory.decodeFile(file.getAbsolutePath()));
	}
}
