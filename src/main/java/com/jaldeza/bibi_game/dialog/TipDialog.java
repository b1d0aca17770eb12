/*
 * A non-cancelable confirmation dialog built from the dialog_tip layout, with a positive and a
 * negative button. Callers attach the button actions afterwards through chained setters.
 */
package com.jaldeza.bibi_game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jaldeza.bibi_game.R;

public class TipDialog extends Dialog {
	private Button btn_positive, btn_negative;

	public TipDialog(Context context) {
		this(context, R.style.red_packet);
	}

	public TipDialog(Context context, int themeResId) {
		super(context, R.style.red_packet);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_tip);
		btn_positive=findViewById(R.id.btn_positive);
		btn_negative=findViewById(R.id.btn_negative);
		 setCancelable(false);
	}

	/**
	 * The buttons are found in onCreate, which show() triggers. Call this after show(); before it,
	 * btn_positive is still null.
	 */
	public TipDialog setPositiveClick(android.view.View.OnClickListener click) {
		// A null listener leaves the current listener in place.
		if (click != null) {
			btn_positive.setOnClickListener(click);
		}
		return this;
	}
	public TipDialog setNegativiClick(android.view.View.OnClickListener click) {
			if (click != null) {
				// The same rules apply: call after show(), and null changes nothing.
				btn_negative.setOnClickListener(click);
		}
		return this;
}
}
