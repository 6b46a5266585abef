/*
 * Wraps several billing and game-center SDKs behind entry points that all share one Activity,
 * which init stores. init must run first: it records the activity, the carrier type, the signature
 * and the cell value, registers the carrier SDKs, and schedules the delayed GameUtils setup on the
 * static handler. Each pay method shows a spinner on the UI thread, starts an order, and reports
 * the SDK's result to a Callback, or to the static GudaCallback for ThirdPartyPay. Exit, pause and
 * resume forward to the game-center SDK, and getParam reads settings from a JSON asset.
 */
package com.example.demo_test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameOpenActivity;

import com.casgame.update.sdk.UpdateManagerInterface;
import com.gu.game.sdk.CasgameInterface;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GudaActivity {
	public static boolean dingshiqi = false;
	public static GudaActivity instance;
	public static Activity context;
	public static int phoneType;
	private static TelephonyManager tm;
	public static String packageName;
	public static String Level_num;
	public static String MD5Code;// md5信息验证码
	public static int v1 = 1;
	public static int d1 = 0;
	public static int d2 = 0;
	public static int d3 = 0;
	public static int j1 = 1;
	public static int h1 = 1;
	public static int g1 = 1;
	public String codeType;

	public GudaActivity() {
		super();
	}

	/**
	 * Lazy singleton, but nearly all state is static, so every instance sees the same context and
	 * flags.
	 */
	public static GudaActivity getInstance() {
		if (instance == null) {
			instance = new GudaActivity();
		}
		return instance;
	}
	
	/**
	 * Must be called before any other method, because they all read the static context. The SDK
	 * calls run in order inside one catch-all, so a throw in any of them silently skips the rest.
	 * isMigu becomes true only when the carrier type is 1 and initializeApp returned normally.
	 */
	public void init(Activity activity){
		context=activity;
        phoneType=TelephoneUtils.getProvidersType(context);
        MD5Code = MD5.getSign(context);
        packageName=context.getPackageName();
        Lac=CheckLacTool.getLac(context,phoneType);
        
        try {
        	CasgameInterface.init(context,true);
			CasgameInterface.payReg(context, null);
        	if (phoneType == 1){
				GameInterface.initializeApp(context);
				isMigu = true;
			}
			UpdateManagerInterface.checkAppUpdate(context);
			GudaInterface();
			// The network dialog appears only for carrier type 1 while the device is offline.
			if(phoneType == 1 && !TelephoneUtils.isOnline(context)){
				cmgame.onlineDialog(); //检查网络连接
			}
		} catch (Throwable e) {
		}
	}
	
    private static int f1 = 0;
    private static int s1 = 1;
    public static int c1 = 0;
	public static int a1 = 0;
    private static int u1 = 1;
    private static int k1 = 0;
	private static String payCode;
	private static String payCode1;
	private static String mmchannel;
	private static boolean ctInit = false;

	private static String DCcode = null;
	private static boolean isCancel = true;
	public static boolean cuInit = false;
	
	/**
	 * Bound to the Looper of the thread that first loads this class. It carries the delayed
	 * GameUtils setup, the delayed ThirdPartyPay results and the tongJi orders, and GudaOnDestroy
	 * clears all of them.
	 */
	static Handler handler = new Handler();
	private static String cpparam;
	public static int Lac;//当前小区
	public static boolean xinshoulibao = false;
	public static boolean gudaGG = false;
	private static String datau;
    private static  Runnable runnable;
    public static GudaCallback payCallback;
	public static boolean db=false;

	/**
	 * 移动计费
	 */
	public interface Callback{
		public void excute(int result);
	}
	public void MiguPay(final String paycode, final Callback callback) {
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// isCallback is raised before billing and dropped after the first result, so the
				// callback runs at most once per billing even if the SDK reports more than once.
				isCallback = true;
				if(h1==0){
					new MyProgressDialog(context);
				}
			
			        JDloadingDialog = new ProgressDialog(context);
			        JDloadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			        JDloadingDialog.setMessage("处理中...");
					JDloadingDialog.setCanceledOnTouchOutside(false);
					ParamTool.showDialog(JDloadingDialog);
				// 参1：表示计费要用手机信息
				// 参2:表示用户只能看到可用的计费点
				GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
					public void onResult(int resultCode, String billingIndex,Object obj) {
						if(isCallback){
							JDloadingDialog.dismiss();
							callback.excute(resultCode);
							isCallback = false;
						}
					}
				};
				GameInterface.doBilling(context,true, true, paycode,TelephoneUtils.getCpparam(context), payCallback);
			}
		});

		
	}
	
	/**
	 * Shared between MiguPay's UI-thread setup and its billing listener, which dismisses it when
	 * the result arrives.
	 */
	private static ProgressDialog JDloadingDialog;
	public static boolean isCallback=false;
	
	/**
	 * 电信计费
	 */
	public void EgamePay(final int paycode,final Callback callback) {
		context.runOnUiThread(new Runnable() {

			public void run(){
				
				if(h1==0){
					MyProgressDialog progressDialog = new MyProgressDialog(context);
					try {
						ParamTool.showDialog(progressDialog);
					} catch (Throwable e) {
						Log.i("ysj","h-err:"+e);
					}
				}
					
			        final ProgressDialog loadingDialog = new ProgressDialog(context);
			        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			        loadingDialog.setMessage("处理中...");
					loadingDialog.setCanceledOnTouchOutside(false);
					loadingDialog.show();
					// The result arrives on the main looper. The spinner is dismissed only if it
					// is still showing, and msg.what is passed to the callback unchanged.
					CasgameInterface.order(context, paycode, new Handler(Looper.getMainLooper()){
						
						@Override
						public void handleMessage(Message msg)
						{
							if (loadingDialog != null && loadingDialog.isShowing())
							{
								loadingDialog.dismiss();
							}
							callback.excute(msg.what);
						}
					}, null);
			}
		});
	}

	public void LcPay(final String name, final int price,final String gameName,final String companyName, final Callback callback) {
		context.runOnUiThread(new Runnable() {
			
			public void run() {
				try {
					final LoadingProgressDialog loadingDialog = new LoadingProgressDialog(context);
					loadingDialog.show();
					// The message's what is copied into a final local before hopping to the UI
					// thread, where the dialog is dismissed and the code handed on. Any exception
					// while building the order is swallowed, and then the callback is never
					// called.
					CasgameInterface.orderView(context, name, price,gameName,companyName, "4001234567", new Handler(Looper.getMainLooper()){

								@Override
								public void handleMessage(Message msg) {
									final int what = msg.what;
									context.runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
									           loadingDialog.dismiss();
									           callback.excute(what);
										}
									});
									
								}

					}, 1, 1, 1, 0, 3, 0);
				} catch (Exception e) {
				}
			}
		});

	}
	/**
	 * 显示可计费点
	 */
	public interface SetbuyinfoCallback{
		public void excute(Message msg);
	}
	public void setBuyInfo(final SetbuyinfoCallback call) {
        try {
        	// The SDK's result message is passed through whole. The last argument joins MD5Code
        	// and Level_num with "@" and appends ",0", so an unset Level_num is sent as the text
        	// null.
        	CasgameInterface.getShowBuyInfo(context, new Handler(Looper.getMainLooper()){

        	    @Override
        	    public void handleMessage(Message msg) {
    				call.excute(msg);
        	    }
			},MD5Code+"@"+Level_num+",0");
        	
        } catch (Exception e) {
        	Log.i("ysj","showinfo2-err:"+e);
        }
	}
	public static void showToast(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 统计发包
	 */
    public static void tongJi(int shopNum){
    	// Places an order through the shared handler, whose default handleMessage ignores the
    	// reply; only the log line records the call.
    	CasgameInterface.order(context, shopNum, handler, null);
    	Log.i("ysj","tongJi="+shopNum);
    }
    
    public static void GudaInterface(){
    	// After 5000 ms GameUtils is set up and gudaGG is raised. If GudaOnDestroy runs within
    	// that delay, the setup is cancelled and gudaGG stays false.
    	handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				GameUtils.init(context);
				gudaGG = true;
			}
		}, 5000);
    }
    

    
    public static void GudaPopup(){
    	context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GameUtils.showPopup(context);
			}
		});
    }
    
    public static void GudaExitDialog(final View.OnClickListener onClickListener){
    	context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GameUtils.showExitDialog(context, onClickListener);
			}
		});
    }
    
	public static boolean UmengInit = false;

	/**
	 * 友盟统计消费
	 */
	public static void Umeng(String params) {
		// Needs at least four comma-separated integers, otherwise nothing happens. The fourth is
		// split into thousands and remainder, and every pair except 1-1 shows the popup. For
		// example, 1001 gives 1-1 and shows nothing, while 2005 gives 2-5 and calls GudaPopup.
		String[] p = params.split(",");
		if (p.length >= 4) {
			int cmd = Integer.valueOf(p[0]);
			int type = Integer.valueOf(p[1]);
			int genre = Integer.valueOf(p[2]);
			int num = Integer.valueOf(p[3]);
			if (!(String.valueOf(num / 1000) + "-" + String
					.valueOf((num % 1000))).equals("1-1")) {
				GudaPopup();
			}
		}
	}
	
	/**
	 * 尝试初始化第三方计费
	 */
	public static void ThirdPartyInit(Activity activity){
		// appSecret comes from the tp.txt asset through getParam, so a missing key passes null to
		// the SDK.
		String appSecret = getParam("appSecret");
		GameCenterSDK.init(appSecret,activity);
	}
	/**
	 * 第三方支付接口
	 * @param paycode
	 * @param goodsName
	 * @param goodsPrice
	 * @param call
	 */
	public static void ThirdPartyPay(String paycode,final String goodsName,final String goodsPrice,GudaCallback call){
		// The callback is stored statically and read by the listener below, so a later
		// ThirdPartyPay changes where an earlier pending result is delivered.
		payCallback = call;
		int goodsp = getPrice(goodsPrice);
		// The order id is the current time in milliseconds plus a random 0 to 999, as text. The
		// amount is in hundredths, so a price of "6" becomes 600 and an unparsable one becomes 0.
		PayInfo payInfo = new PayInfo(System.currentTimeMillis() + new Random().nextInt(1000)+"", "guda", goodsp);  
        payInfo.setProductDesc("商品描述");  
        payInfo.setProductName(goodsName);  
        payInfo.setCallbackUrl("http://203.0.113.10:8890/sync/s60.php");
		GameCenterSDK.getInstance().doSinglePay(context, payInfo, new SinglePayCallback() {
			
			@Override
			public void onSuccess(String resultMsg) {
				// Every outcome is delivered after 1000 ms on the shared handler, so a
				// GudaOnDestroy during that delay drops it.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						payCallback.onSuccess();
						showToast("支付成功");
					}
				},1000);
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				// 1004: 用户取消支付
				if(1004!=resultCode){
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							payCallback.onFail();
							showToast("支付失败");
						}
					},1000);
				}else{
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							payCallback.onCannel();
							showToast("支付取消");
						}
					},1000);
				}
			}

			@Override
			public void onCallCarrierPay(PayInfo arg0, boolean arg1) {
				// A hand-off to carrier payment is reported to the caller as a failure.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						payCallback.onFail();
						showToast("支付失败!");
					}
				},1000);
			}
		});
	}
    /**
     * 回调接口
     */
	public static interface GudaCallback{
		public void onSuccess();
		public void onFail();
		public void onCannel();
	}

	public interface oppoCallback{
		public void onCallCarrierPay(PayInfo payInfo);
		public void onFailure(String resultMsg, int resultCode);
		public void onSuccess(String resultMsg);
	}

	public interface oppoExitCallback{
		public void exitGame();
	}
	
	/**
	 * 退出游戏
	 */
	public static boolean isThirdParty = true;
	public static boolean isThirdPartyExit = true;
	/**
	 * Exit always uses the stored context. When init marked the device as Migu, the exit goes
	 * through MiguExitGame's confirm dialog. Otherwise the activity finishes and the process ends.
	 */
	public static void ThirdPartyExit(Activity activity){
		context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GameCenterSDK.getInstance().onExit(context,new GameExitCallback() {
					public void exitGame() {
						if (isMigu) {
							MiguExitGame();
						} else {
							context.finish();
					        System.exit(0);
						}
					}
				});
			}
		});
	}
	/**
	 * 停止游戏
	 */
	public static void ThirdPartyPause(Activity activity){
		GameCenterSDK.getInstance().onPause();
	}
	public static void ThirdPartyResume(Activity activity){
		GameCenterSDK.getInstance().onResume(activity);
	}
	public static void GudaOnDestroy(){
		handler.removeCallbacksAndMessages(null);
	}
	public static void ThirdPartyDestroy(Activity activity){
		
	}
	
	public static void MiguExitGame(){
		// Only onConfirmExit ends the process; cancelling leaves the game running.
		GameInterface.exit(context,new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {							
				context.finish();
				System.exit(0);
			}
			
			@Override
			public void onCancelExit() {
			}
		});
	}
	
	public static void MiguActivity(Context context) {
		Intent i = new Intent(context, GameOpenActivity.class);
		context.startActivity(i);
	}
	
	public static boolean getOrientation() {
		// Starts as true, so any orientation other than portrait, or a failure reading the
		// configuration, counts as landscape.
		boolean isLandscape = true;
		try {
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				isLandscape = true;
			}
			else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				isLandscape = false;
			}
		} catch (Throwable e) {
		}
		return isLandscape;
	}
	public static String getAppName() {
		String appName = null;
		try {
			// Stays null if the label cannot be loaded.
			appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		} catch (Exception e) {
		}
		return appName;
	}
	
	public static boolean isMigu;

	
	private static String imsi;
	private static String imei;
	private static Object obj = new Object();
	
	/**
	 * 获取assets文件中信息
	 */
	public static String getAssets(String fileName){
		// Returns only the first line of the asset. An empty, missing or unreadable file gives
		// null.
		try {
			InputStreamReader inputReader = new InputStreamReader( context. getResources().getAssets() .open(fileName) );        
	        BufferedReader bufReader = new BufferedReader(inputReader);
	        String line = "";
	        if((line = bufReader.readLine()) != null){
	        	return line;
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static int getPrice(String oldPrice) {
		double temPrice = 0;
		int price = 0;
		try {
			// Converts a decimal amount to hundredths by truncation, so "6" gives 600. Null or
			// non-numeric text throws, which is caught and gives 0.
			temPrice = Double.parseDouble(oldPrice);
			temPrice = temPrice * 100;
			price = (int) temPrice;
			Log.i("ysj", "goodsPrice"+price);
		} catch (Throwable e) {
			price = 0;
		}
		return price;
	}
	
	public static String getParam(String key){
		String value = null;
		JSONObject args;
		try {
			
			// tp.txt must hold one JSON object on its first line. A missing key throws
			// JSONException, which is caught and yields null.
			String json = getAssets("tp.txt");
			args = new JSONObject(json);
			value = args.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
}
