/*
 * Holds fixed settings for the iAppPay payment SDK: the app's display name, its app code, the
 * merchant private key, the platform public key and one product code.
 */
package com.jaldeza.bibi_game.aibeipay;

public class IAppPaySDKConfig {

    //============== 基本信息 ===============================================
	public static final String APP_NAME = "bibi微游（Android）"; //应用名称

	public static final String APP_ID = "YOUR_IAPPPAY_APP_ID";  //应用编码

	public static final String APPV_KEY = "YOUR_IAPPPAY_APP_PRIVATE_KEY";  //商户应用私钥

	public static final String PLATP_KEY = "YOUR_IAPPPAY_PLATFORM_PUBLIC_KEY";  //支付平台公钥

    //============ 基本设置 =================================================
	public static final int WARES_ID_1 = 1; //商品编码

}
