/*
 * Shows a non-cancelable update prompt that downloads from the given URL through UpdataController
 * and displays progress. Pressing update starts the download at once on Wi-Fi; otherwise a
 * TipDialog asks first. Progress arrives as what == 1 messages to the handler, which turns sizes
 * into a percentage for the bar and the label. The setters touch views found in onCreate, so they
 * must be called after show().
 */
package com.jaldeza.bibi_game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldeza.bibi_game.R;
import com.jaldeza.bibi_game.utils.HttpTools;
import com.jaldeza.bibi_game.utils.Tools;
import com.jaldeza.bibi_game.utils.UpdataController;

public class VersionUpdataDialog extends Dialog implements android.view.View.OnClickListener{
	private String url;
	private Context context;
	private TextView tv_version_info,tv_needupdate,tv_load;
	private ImageView iv_close;
	private RelativeLayout rl_updata;
	private ProgressBar progressBar;
	private Button btn_updata_cancel, btn_updata,btn_positive,btn_negative;
	private LinearLayout ll_updata_btn;
	private UpdataController updataController;
    private int isNeedUpdata=1;
	public VersionUpdataDialog(Context context,String url) {
		this(context, R.style.CustomDialog,url);
	}

	public VersionUpdataDialog(Context context, int themeResId,String url) {
		super(context, R.style.CustomDialog);
		this.url=url;
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_version_updata2);
		tv_version_info=findViewById(R.id.tv_version_info);
		rl_updata=findViewById(R.id.rl_updata);
		progressBar=findViewById(R.id.progressBar);
		tv_load =findViewById(R.id.tv_load);
		btn_updata_cancel=findViewById(R.id.btn_updata_cancel);
		btn_updata=findViewById(R.id.btn_updata);
		ll_updata_btn=findViewById(R.id.ll_updata_btn);
		iv_close=findViewById(R.id.iv_close);
		// Starts with the buttons visible and the progress area hidden.
		showUpdataProgress(false);
		 setCancelable(false);
		btn_updata.setOnClickListener(this);
		btn_updata_cancel.setOnClickListener(this);
		iv_close.setOnClickListener(this);
	}
	
	public VersionUpdataDialog setVersionInfo(String content){
		tv_version_info.setText(content);
		return this;
	}

	/**
	 * 是否强制更新
	 *
	 * @param isNeed  1非强制更新 2强制更新
	 * @return
	 */
	public VersionUpdataDialog setNeedUpdata(int isNeed){
		this.isNeedUpdata=isNeed;
		// For forced updates the close icon is hidden but keeps its space, and cancel is removed.
		// With setCancelable(false), the user can then leave only by updating. Any other value
		// shows cancel but does not touch the close icon.
		if (isNeed==2){
			iv_close.setVisibility(View.INVISIBLE);
			btn_updata_cancel.setVisibility(View.GONE);
		}else {
			btn_updata_cancel.setVisibility(View.VISIBLE);
		}
		return this;
	}
	
	public void showUpdataProgress(boolean isShow){
		
		if(isShow){
			ll_updata_btn.setVisibility(View.GONE);
			rl_updata.setVisibility(View.VISIBLE);
		}else{
			ll_updata_btn.setVisibility(View.VISIBLE);
			rl_updata.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Bound to the looper of the thread that constructs the dialog, so the progress views are
	 * updated on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				UpdataController.UpdataInfo info = (UpdataController.UpdataInfo) msg.obj;
				// A total size of zero skips the update, which avoids a division by zero.
				if (info.getTotlaSize() != 0) {
					// The float literal makes the division floating-point. For example, 512 of
					// 2048 gives 25.0; the bar receives that value cast to int.
					float load = info.getCurrenSize() * 100f /info.getTotlaSize();
					double pro = Tools.getFloat2(load);
					progressBar.setProgress((int) pro);
					tv_load.setText(pro + "%");
				}
				break;
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_close:
			dismiss();
			break;
		case R.id.btn_updata_cancel:
			dismiss();
			break;
		case R.id.btn_updata:
			// When not on Wi-Fi, the user must confirm in a TipDialog. Declining leaves this
			// dialog open with its buttons showing.
			if(HttpTools.isWifiConnected(context)){
				showUpdataProgress(true);
				tv_load.setText("0.0%");
				progressBar.setProgress(0);
				// Each start creates a new controller and replaces the earlier reference.
				updataController=new UpdataController(handler,context,url);
				updataController.startLoad();
			}else {
				final TipDialog dialog=new TipDialog(context);
				// show() must come before the setters, because TipDialog finds its buttons in
				// onCreate, which show() triggers.
				dialog.show();
				dialog.setPositiveClick(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						showUpdataProgress(true);
						tv_load.setText("0.0%");
						progressBar.setProgress(0);
						updataController=new UpdataController(handler,context,url);
						updataController.startLoad();
					}
				}).setNegativiClick(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

			}						
			break;
		}
		
	}


	
}
