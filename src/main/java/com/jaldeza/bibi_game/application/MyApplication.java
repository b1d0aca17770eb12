/*
 * Runs once at process start. onCreate registers the WeChat API and keeps it in the static api
 * field, then stores the channel and game IDs in Constants and starts Umeng analytics under that
 * channel.
 */
package com.jaldeza.bibi_game.application;

import android.app.Application;

import com.jaldeza.bibi_game.Constant.Constants;
import com.jaldeza.bibi_game.utils.Tools;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class MyApplication extends Application {


    /**
     * Shared static handle that stays null until onCreate has run, so other code must not read it
     * before then.
     */
    public static IWXAPI api;
    private String channel = "";

    @Override
    public void onCreate() {
        super.onCreate();
        initWeiXin();
    }

    private void initWeiXin() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The channel ID must be set before the analytics config below, because that config takes
        // it as its channel argument.
        Constants.channelID = Tools.getChanneID(this);
        Constants.gameID=Tools.getGameID(this);
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(getApplicationContext(), "YOUR_UMENG_APP_KEY", Constants.channelID, MobclickAgent.EScenarioType.E_UM_NORMAL, true);
        MobclickAgent.startWithConfigure(config);
    }


}
