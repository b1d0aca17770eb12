/*
 * Defines a Dialog subclass whose nested Builder collects text, listeners and options through
 * chained setters and then builds a share dialog with createVideoShare. Each setter stores its
 * value and returns the same Builder, so calls can be chained in any order. createVideoShare is
 * the only method here that builds a dialog. It inflates the share layout with the dialog style
 * and wires the two share entries to the positive and negative listeners. Those listeners are read
 * only when createVideoShare runs, so they must be set before that call.
 */
package com.jaldeza.bibi_game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.bibi_game.R;

public class NormalDialog extends Dialog{

    /**
     * theme is a style resource handed straight to Dialog; the Builder passes R.style.dialog.
     */
    public NormalDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public NormalDialog(Context context)
    {
        super(context);

    }

    /**
     *
     * @Description: 建造器 链式编程，方便设置参数
     */
    public static class Builder
    {
        /**
         * Used to resolve string resources in the int-based setters, and to create and inflate the
         * dialog.
         */
        private Context context;
        private String message;
        private String tips1;
        private String tips2;
        private String tips3;
        private String url;
        private String count;
        private String positiveButtonText;
        private String negativeButtonText;
        private String desc;
        private String yqNum;
        private String vipMonth;
        private String vipMoneys;
        private View contentView;
        /**
         * The unqualified OnClickListener here is DialogInterface.OnClickListener, inherited
         * through Dialog. These callbacks therefore receive the dialog and a button constant, not
         * the clicked View.
         */
        private OnClickListener qqButtonClickListener;
        private OnClickListener qZoneClickListener;
        private OnClickListener posterClickListener;//海报分享
        private OnClickListener urlClickListener;//URL分享
        /**
         * Called from the WeChat entry in createVideoShare with BUTTON_POSITIVE.
         */
        private OnClickListener positiveButtonClickListener;
        /**
         * Called from the Moments entry in createVideoShare with BUTTON_NEGATIVE.
         */
        private OnClickListener negativeButtonClickListener;
        /**
         * Unlike the listeners above, this is a View.OnClickListener and receives the clicked
         * View.
         */
        private View.OnClickListener titleClickListener;

        //是否使用夜间内容
        private boolean nightMode;
        /**
         * Stays white unless the three-argument setPositiveButton overrides it.
         */
        private int positiveTextColor = Color.WHITE;
        private ImageView yzm;

        public Builder(Context context) {
            this.context = context;
            this.nightMode=false;
        }
        public Builder(Context context,boolean nightMode) {
            this.context = context;
            this.nightMode=nightMode;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message)
        {
            this.message = message;
            return this;
        }
        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message)
        {
            // getText returns a CharSequence that is cast to String here, so the resource must
            // hold plain text without styling.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setCompeleteCount(String count)
        {
            this.count = count;
            return this;
        }

        public Builder setImgUrl(String url)
        {
            this.url = url;
            return this;
        }


        /**
         * Set the Dialog content view
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v)
        {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener)
        {
            // The same cast applies: the resource must hold unstyled text.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener)
        {
            // Replaces any text and listener set earlier, and leaves positiveTextColor unchanged.
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setQQButton(OnClickListener listener){
            this.qqButtonClickListener=listener;
            return this;
        }
        public Builder setQZoneButton(OnClickListener listener){
            this.qZoneClickListener=listener;
            return this;
        }
        public Builder setPosterButton(OnClickListener listener){
            this.posterClickListener=listener;
            return this;
        }
        public Builder setUrlButton(OnClickListener listener){
            this.urlClickListener=listener;
            return this;
        }
        /**
         * Set the positive button text and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText,int textColor,
                                         OnClickListener listener)
        {
            // Same as the two-argument form, but also replaces the positive text color.
            this.positiveButtonText = positiveButtonText;
            this.positiveTextColor=textColor;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener)
        {
            // The resource must hold unstyled text, because of the cast to String.
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }
        /**
         * Set the negative button text and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener)
        {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the titel button  listener
         * @param listener
         * @return
         */
        public Builder setTitleButtion(android.view.View.OnClickListener listener){
            this.titleClickListener=listener;
            return this;
        }

        public Builder setDesc(String desc){
            this.desc=desc;
            return this;
        }
        public Builder setYqNum(String yqNum){
            this.yqNum=yqNum;
            return this;
        }
        public Builder setVipMonth(String vipMonth){
            this.vipMonth=vipMonth;
            return this;
        }
        public Builder setVipMoney(String vipMoney){
            this.vipMoneys=vipMoney;
            return this;
        }

        public Builder setTips1(String tips1){
            this.tips1=tips1;
            return this;
        }
        public Builder setTips2(String tips2){
            this.tips2=tips2;
            return this;
        }
        public Builder setTips3(String tips3){
            this.tips3=tips3;
            return this;
        }

        public NormalDialog createVideoShare()
        {
            // Each call creates a new dialog instance, and all instances share this Builder's
            // listeners.
            final NormalDialog dialog = new NormalDialog(context,
                    R.style.dialog);
            View layout;
            // Inflated with no parent, so the layout params come from the addContentView call
            // below.
            layout = LayoutInflater.from(context).inflate(
                            R.layout.app_share_video_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView wechatView = layout.findViewById(R.id.tv_share_wechat);
            TextView momentsView = layout.findViewById(R.id.tv_share_moments);
            if (wechatView != null)
            {
                // With no listener set, the entry stays visible but does nothing when clicked.
                if (positiveButtonClickListener != null)
                {
                    wechatView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is passed to the listener and is not dismissed here, so
                            // the listener must dismiss it if it should close.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                wechatView.setVisibility(View.GONE);
            }
            if (momentsView != null)
            {
                if (negativeButtonClickListener != null)
                {
                    momentsView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                momentsView.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // The dialog is returned without being shown, so the caller must call show().
            return dialog;
        }

    }
}
