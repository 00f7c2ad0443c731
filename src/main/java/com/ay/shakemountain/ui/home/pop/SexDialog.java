/*
 * Dialog that shows an image loaded from a URL through GlideUtil and reports a tap on its yes view
 * to a registered ICallBack. The layout is built and the image requested inside the constructor,
 * so imgUrl must be assigned before initView runs; the one-argument constructor leaves it unset.
 */
package com.ay.shakemountain.ui.home.pop;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ay.shakemountain.R;
import com.ay.shakemountain.utils.GlideUtil;

public class SexDialog extends Dialog {
	private String imgUrl;
	private Context mContext;
	public SexDialog(Context context) {
		super(context);
		mContext=context;
		initView();
	}

	public SexDialog(Context context, int themeResId,String imgUrl) {
		super(context, themeResId);
		this.imgUrl=imgUrl;
		this.mContext=context;
		initView();
	}

	public interface ICallBack {
		void onClickYes();
	}

	private ICallBack icallBack = null;

	public void setICallBack(ICallBack icallBack) {
		this.icallBack = icallBack;
	}

	private void initView(){
		LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_sex, null);
		setContentView(ll);
		RelativeLayout yes = (RelativeLayout) ll.findViewById(R.id.yes);
		ImageView  img=(ImageView)ll.findViewById(R.id.img);
		GlideUtil.loadImg(mContext,img,imgUrl);
		// The listener calls icallBack directly, so setICallBack has to be called before the user
		// can tap yes.
		yes.setOnClickListener(v -> icallBack.onClickYes());

	}

}
