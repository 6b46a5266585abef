/*
 * Connects the native game side to Android payment, analytics and support features, all through
 * static state and static methods. setParam and init must both run before use. They store the
 * activity, contexts and main-thread handler, and the channel and operator type. orderShop turns a
 * shop type and id into a payCode and picks a payment route from phoneType, ChannelID, the server
 * flags a1 and j1, and SIM and network state. Every route reports back through the native
 * orderSuccess or orderFaild, then calls tongJi and getSetbuyinfo. getSetbuyinfo reloads the flags
 * and showinfo pushes them to the native setters. The remaining methods relay UI requests through
 * iapHandler messages, show dialogs and toasts, and forward statistics and lifecycle events.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.aspire.demo.DatauInterface;
import com.example.demo_test.GudaActivity;
import com.example.demo_test.ParamTool;
import com.example.demo_test.TelephoneUtils;
import com.prize.NetStateManager;
import com.prize.WebViewDialog;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class IAPJni {

	private static TelephonyManager tm;
	static String payCode;
	private static Context mContext;
	private static Runnable runnable;
	public static final String MM_APPID = null;
	private static AppActivity instance;
	public static int operator;
	private static int Lac;
	public static String ChannelID;
	private static boolean ctInit;
	public static boolean cuInit;
	public static boolean UmengInit;
	private static IAPHandler iapHandler;
	private static AppActivity activity;
	private static HttpSend http;
	private static ZPActivity zpAct;
	private static String cid;
	public static boolean isNetwork;
	private static String mmchannel;

	// 服务器存储返回变量
	private static String datau;

	/**
	 * Sets activity, mContext, iapHandler, http and zpAct, which getAppActivity, getIAPHandler,
	 * getHttp, getContext, getZPAct, openQQ, callTel and the message senders rely on; call it
	 * before any of those. The handler is built on the main Looper, so messages sent through it
	 * are handled on the UI thread whichever thread sends them. It also pushes the starting native
	 * flags and starts the server time request on a background thread.
	 */
	public static void setParam(AppActivity appActivity,
			Context appContext, String channelId) {
		activity = appActivity;
		mContext = appContext;
		cid = channelId;

		iapHandler = new IAPHandler(appActivity,
				Looper.getMainLooper());

		// httpSend
		http = new HttpSend();
		zpAct = new ZPActivity();
		// get imsi
		IAPUtil.getIMSI();

		setShowAtivity(0);

		setActiveDate(10, 1);

		getServerTime();

	}

	/**
	 * Shop type 1 lookup: the shop id, zero-padded to three digits, maps to the payCode key that
	 * goodsNames, goodsPrices, ThridPartyPrices and UnipayCodes share. For example, shopId 7
	 * becomes "007" and maps to "014".
	 */
	public static HashMap<String, String> Codes1 = new HashMap<String, String>() {
		{
			put("001", "001");
			put("002", "010");
			put("003", "011");
			put("004", "012");
			put("005", "015");
			put("006", "013");
			put("007", "014");
			put("008", "016");
			put("009", "002");
			put("010", "003");
		}
	};

	/**
	 * Shop type 2 lookup. Ids 3, 4 and 5 have no entry, so orderShop gets null for them.
	 */
	public static HashMap<String, String> Codes2 = new HashMap<String, String>() {
		{
			put("001", "004");
			put("002", "005");
			put("006", "006");
			put("007", "007");
		}
	};

	public static HashMap<String, String> Codes3 = new HashMap<String, String>() {
		{
			put("001", "008");
		}
	};

	public static HashMap<String, String> Codes4 = new HashMap<String, String>() {
		{
			put("001", "009");
		}
	};

	public static HashMap<String, String> Codes6 = new HashMap<String, String>() {
		{
			put("001", "017");
		}
	};

	// 计费代码对应的联通计费代码
	public static HashMap<String, String> UnipayCodes = new HashMap<String, String>() {
		{
			// Translates a payCode into the code passed to Utils.pay in orderShop. "002" and "003"
			// both map to "002". "017" has no entry because orderShop sends that code to
			// UnipayBaoYue instead.
			put("001", "001");
			put("010", "009");
			put("011", "010");
			put("012", "011");
			put("015", "014");
			put("013", "012");
			put("014", "013");
			put("016", "015");
			put("002", "002");
			put("003", "002");
			put("004", "003");
			put("005", "004");
			put("006", "005");
			put("007", "006");
			put("008", "007");
			put("009", "008");
		}
	};

	public static Activity context;
	public static String Level_num;

	public static ZPActivity getZPAct() {
		return zpAct;
	}

	public static void order() {
	}

	public static String packageName;
	public static int phoneType;
	public static boolean dd = true;
	public static String UnipayCode;
	/**
	 * Server-driven flags. These starting values equal the optInt fallbacks in getSetbuyinfo, so a
	 * missing key and a missing response give the same behaviour. orderShop and showinfo read
	 * them; orderShop can also set j1 to 0.
	 */
	public static int v1 = 1, d1 = 0, d2 = 0, d3 = 0, j1 = 1, h1 = 1, g1 = 1, c1 = 0, a1 = 0;
	private static int f1 = 0, s1 = 1, u1 = 1, k1 = 0;
	/**
	 * The no-argument Handler binds to the Looper of the thread that first initializes this class.
	 */
	private static Handler handler = new Handler();
	private static Object obj = new Object();


	/**
	 * Sets up the payment side: context, packageName, phoneType and ChannelID. orderShop,
	 * showinfo, showToast and the dialogs all dereference context, so this must run before them.
	 * getSetbuyinfo is started here so the server flags start loading at launch.
	 */
	public static void init(Activity activity) {
		context = activity;
		packageName = context.getPackageName();
		phoneType = TelephoneUtils.getProvidersType(context);
		ChannelID = TelephoneUtils.getChannelID(context, "channelId") + "";
		// Keeps everything after the first four characters of the channel value; orderShop and
		// exit compare the result with three-digit codes such as "040".
		ChannelID = ChannelID.substring(4);
		GudaActivity.getInstance().init(context);
		getSetbuyinfo();
		// The CD-key and month-gift flags depend only on the package name, phone type and SIM
		// state, so they are pushed once here rather than in showinfo.
		if (TelephoneUtils.showHuoDong(context).equals("1")) {
			setDuihuanPackage(1);
		}

		if (packageName.endsWith("m4399")) {
			setShowCDkey(1);
		} else {
			setShowCDkey(0);
		}
		GudaActivity.ThirdPartyInit(context);
		jinliGame = packageName.endsWith("jinli");
		// The month gift is shown and popped only when phoneType is 2 and the SIM is usable;
		// otherwise 0 is sent.
		setShowMonthGift(phoneType == 2 && TelephoneUtils.getSimUsable(context) ? 1 : 0);
		setPopMonthGift(phoneType == 2 && TelephoneUtils.getSimUsable(context) ? 1 : 0);
	}

	private static String DCcode = null;
	public static String MD5Code;
	private static boolean isCancel = true;

	/**
	 * Entry point for a purchase. The payCode is stored in the static field because the
	 * asynchronous callbacks and tongJi read it later. Each path ends in exactly one orderSuccess
	 * or orderFaild, except UnipayBaoYue results outside 1 to 3.
	 */
	public static void orderShop(int shopType, int shopId, int shopCnt, int shopSource) {
		Log.i("ysj", "a=" + shopType + ",b=" + shopId);
		if (shopType == 1) {
			// Pads the id to three digits so it matches the map keys: 7 becomes "007", 12 becomes
			// "012". A shopType outside 1, 2, 3, 4 and 6 leaves payCode as the previous call left
			// it.
			payCode = Codes1.get((shopId > 9 ? "0" : "00") + shopId);

		} else if (shopType == 2) {
			payCode = Codes2.get((shopId > 9 ? "0" : "00") + shopId);

		} else if (shopType == 3) {
			payCode = Codes3.get((shopId > 9 ? "0" : "00") + shopId);

		} else if (shopType == 4) {
			payCode = Codes4.get((shopId > 9 ? "0" : "00") + shopId);

		} else if (shopType == 6) {
			payCode = Codes6.get((shopId > 9 ? "0" : "00") + shopId);

		}
		Log.i("ysj", "payCode=" + payCode);
		// This local shadows the static ChannelID, so the comparisons below use a fresh reading.
		// The static field keeps the value from init.
		String ChannelID = TelephoneUtils.getChannelID(context, "channelId") + "";
		ChannelID = ChannelID.substring(4);
		com.example.demo_test.cmgame.userAct(a1);
		// When a1 is 1, 2, 5 or 6, the purchase fails at once without calling any payment SDK.
		if (a1==1||a1==2 || a1==5 || a1==6) {
			// 禁止支付
			orderFaild();

		} else {
			// Channel "040" with phoneType 1 forces j1 to 0, which turns away from the MiguPay
			// branch below. Because j1 is static, this lasts until getSetbuyinfo overwrites it.
			if (ChannelID.equals("040") && phoneType == 1) {
				j1 = 0;
			}


			// Takes the operator routes when j1 is not 2 and the SIM works, or whenever
			// GudaActivity.isThirdParty is false. Otherwise it takes the third-party route at the
			// bottom.
			if ((j1 != 2 && TelephoneUtils.getSimUsable(context)) || !GudaActivity.isThirdParty) {
				// Reached without a usable SIM only when isThirdParty is false, so such a purchase
				// fails here.
				if (!TelephoneUtils.getSimUsable(context)) {
					showToast("请插入手机卡");
					orderFaild();
				} else if (GudaActivity.Lac != 0 && !TelephoneUtils.isOnline(context)) {
					showToast("获取失败，请连接网络后重试");
					orderFaild();
				} else if (phoneType == 1&&j1 == 1) {// 发到界面呼起计费
					if (!MyApplication.cmInit) {
						showToast("获取失败，请重启游戏后再试");
						orderFaild();
						tongJi(50);
					} else {
						// Payment SDK calls and their dialogs are started on the UI thread,
						// because orderShop can be called from another thread.
						context.runOnUiThread(new Runnable() {
							public void run() {
								GudaActivity.getInstance().MiguPay(payCode,
										new GudaActivity.Callback() {

											@Override
											public void excute(int result) {
												// In this callback 1 means success, 3 adds 40 to the
												// tongJi code, and any other result adds 30. Success
												// adds 20. For example, payCode "001" that succeeds
												// reports 1 + 20 = 21.
												if (result == 1) {
													orderSuccess();
													tongJi(20);
													getSetbuyinfo();
													showToast("道具下发成功");
												} else if (result == 3){
													orderFaild();
													tongJi(40);
													getSetbuyinfo();
													showToast("道具下发失败");
												}
												else{
													orderFaild();
													tongJi(30);
													getSetbuyinfo();
													showToast("道具下发失败");
												}
											}
										});

							}
						});
					}
				} else if (phoneType == 2 && j1 == 1) {
					if (ChannelID.equals("039") || ChannelID.equals("040")) {
						showToast("暂不支持该手机运营商");
						orderFaild();
					} else {
						// payCode "017" is ordered through UnipayBaoYue's JSON command rather than
						// through Utils.pay.
						if (payCode.equals("017")) {
							UnipayBaoYue();
						} else {
							// Looks up the code this SDK expects; for example, payCode "014"
							// becomes "013".
							UnipayCode = UnipayCodes.get(payCode);
							context.runOnUiThread(new Runnable() {
								public void run() {
									// The dialog stays up until PayResult arrives;
									// setCanceledOnTouchOutside(false) keeps a tap outside it from
									// dismissing it first.
									final ProgressDialog loadingDialog = new ProgressDialog(
											context);
									loadingDialog
											.setProgressStyle(ProgressDialog.STYLE_SPINNER);
									loadingDialog.setMessage("处理中...");
									loadingDialog.setCanceledOnTouchOutside(false);
									loadingDialog.show();
									Utils.getInstances().pay(context,
											UnipayCode,
											new Utils.UnipayPayResultListener() {
												@Override
												public void PayResult(
														String code, int result,
														int flag, String error) {
													if (loadingDialog != null
															&& loadingDialog
																	.isShowing()) {
														 loadingDialog.dismiss();
													}
													if (result == 1) {
														orderSuccess();
														tongJi(20);
														getSetbuyinfo();
														showToast("道具下发成功");
													} else if(result == 3){
														orderFaild();
														tongJi(40);
														getSetbuyinfo();
														showToast("道具下发失败");
													}else{
														orderFaild();
														tongJi(30);
														getSetbuyinfo();
														showToast("道具下发失败");
													}
												}
											});
								}
							});
						}
					}

				} else if (phoneType == 3) {// 在界面调起支付
					// For phoneType 3, channels "022", "023", "039", "040" and "045" are refused
					// before any SDK call.
					if (ChannelID.equals("022") || ChannelID.equals("023")
							|| ChannelID.equals("039") || ChannelID.equals("040")
							|| ChannelID.equals("045")) {
						showToast("暂不支持该手机运营商");
						orderFaild();
					} else {
						context.runOnUiThread(new Runnable() {
							public void run() {
								GudaActivity.getInstance().EgamePay(goodsPrices.get(payCode), new GudaActivity.Callback() {
									
									//0 表示支付成功，其他表示支付失败
									@Override
									public void excute(int result) {
										// This SDK reports 0 as success, unlike the 1-for-success
										// callbacks above. Statistics are sent only while j1 is 1.
										if (result == 0) {
											orderSuccess();
											getSetbuyinfo();
											if(j1==1)
												tongJi(20);
											showToast("道具下发成功");
										} else {
											orderFaild();
											getSetbuyinfo();
											if(j1==1)
												tongJi(30);
											showToast("道具下发失败");
										}
									}
								});
							}
						});
					}
				} else {
					// Covers a phoneType other than 1, 2 or 3, and phoneType 1 or 2 with j1 other
					// than 1. It runs on the calling thread and sends no tongJi statistics.
					GudaActivity.getInstance().LcPay(goodsNames.get(payCode),goodsPrices.get(payCode),"赛尔号之勇者无敌","Example Studio Co.",new GudaActivity.Callback() {
						
						//0 表示支付成功，其他表示支付失败
						@Override
						public void excute(int result) {
							if (result == 0) {
								orderSuccess();
								getSetbuyinfo();
								showToast("道具下发成功");
							} else {
								orderFaild();
								getSetbuyinfo();
								showToast("道具下发失败");
							}
						}
					});
				}
			} else {
				// 第三方支付
				context.runOnUiThread(new Runnable() {
					public void run() {
						// The third-party route passes the decimal price string and shares the
						// static callback, which reports 20, 30 or 40 like the operator routes.
						GudaActivity.ThirdPartyPay(payCode,goodsNames.get(payCode),ThridPartyPrices.get(payCode),callback);
					}
				});
			}
		}
	}

	static Map<String, String> goodsNames = new HashMap<String, String>() {
		{
			put("001", "雷伊馈赠");
			put("002", "限时礼包");
			put("003", "战神无敌护盾");
			put("004", "赛尔豆小宝箱");
			put("005", "赛尔豆补给包");
			put("006", "钻石小宝箱");
			put("007", "钻石补给包");
			put("008", "立即复活");
			put("009", "一键20级");
			put("010", "王者荣耀包");
			put("011", "战神无敌包");
			put("012", "限时大宝箱");
			put("013", "雷伊大礼盒");
			put("014", "缪斯精英包");
			put("015", "泰坦大宝盒");
			put("016", "英勇布莱克");
			put("017", "包月礼包");
		}
	};

	/**
	 * Integer amounts keyed by payCode. EgamePay and LcPay receive them as the price, and tongJi
	 * adds its offset to them. Every key from "001" to "017" is present, so any payCode coming
	 * from the Codes maps resolves.
	 */
	public static Map<String, Integer> goodsPrices = new HashMap<String, Integer>() {
		{
			put("001", 1);
			put("002", 2);
			put("003", 800);
			put("004", 1000);
			put("005", 2000);
			put("006", 600);
			put("007", 2001);
			put("008", 300);
			put("009", 1001);
			put("010", 2900);
			put("011", 2002);
			put("012", 1002);
			put("013", 2901);
			put("014", 1003);
			put("015", 2003);
			put("016", 2004);
			put("017", 1004);
		}
	};

	/**
	 * Decimal price strings keyed by payCode, used only for the third-party route.
	 */
	public static Map<String, String> ThridPartyPrices = new HashMap<String, String>() {
		{
			put("001", "0.1");
			put("002", "0.02");
			put("003", "8");
			put("004", "10");
			put("005", "20");
			put("006", "6");
			put("007", "20");
			put("008", "3");
			put("009", "10");
			put("010", "29");
			put("011", "20");
			put("012", "10");
			put("013", "29");
			put("014", "10");
			put("015", "20");
			put("016", "20");
			put("017", "10");

		}
	};

	/**
	 * Places the "017" order as a JSON command on the UI thread, with a spinner that the reply
	 * dismisses. A result of "1" counts as success with +20, "2" as failure with +30 and "3" as
	 * failure with +40. Any other result calls neither native callback.
	 */
	public static void UnipayBaoYue() {
		context.runOnUiThread(new Runnable() {
			public void run() {
				try {
					final ProgressDialog loadingDialog = new ProgressDialog(
							context);
					loadingDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					loadingDialog.setMessage("处理中...");
					loadingDialog.setCanceledOnTouchOutside(false);
					loadingDialog.show();
					JSONObject json = new JSONObject();
					json.put("command", "month_order_10");
					Utils.getInstances().customCommand(context,
							json.toString(),
							new Utils.UnipayCommandResultListener() {
								@Override
								public void CommandResult(String content) {
									if (loadingDialog != null
											&& loadingDialog.isShowing()) {
										 loadingDialog.dismiss();
									}
									try {
										JSONObject json = new JSONObject(content);
										String result = json
												.getString("result");
										// getString throws when "msg" is absent, so a reply
										// without it goes to the catch block and no result is
										// reported.
										json.getString("msg");
										if (result.equals("1")) {
											orderSuccess();
											tongJi(20);
											getSetbuyinfo();
										} else if(result.equals("2")){
											orderFaild();
											tongJi(30);
											getSetbuyinfo();
										}else if(result.equals("3")){
											orderFaild();
											tongJi(40);
											getSetbuyinfo();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

							});

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}
		});
	}

	/**
	 * Asks the server for the current flags through setBuyInfo. The flags change only in the
	 * callback, so values read right after this call may still be the old ones. what == 0 carries
	 * a JSON body. what == -1 keeps the current flags, refreshes the UI and resets the shared
	 * values to 1, 1, 0, 0. Any other what is ignored.
	 */
	public static void getSetbuyinfo() {
		
		GudaActivity.getInstance().setBuyInfo(new GudaActivity.SetbuyinfoCallback() {
			
			@Override
			public void excute(Message msg) {
				if (msg.what == 0) {
					try {
						JSONObject obj = new JSONObject(msg.obj.toString());
						// "x" is applied first because every key below is looked up through
						// ParamTool.getValue, which may depend on it.
						if (!obj.isNull("x")) {
							ParamTool.setValue(obj.optString("x"));
						}
						
						// optInt falls back to the same defaults as the field declarations when a
						// key is missing or not numeric.
						v1 = obj.optInt(ParamTool.getValue("v1"), 1);
						d1 = obj.optInt(ParamTool.getValue("d1"), 0);
						d2 = obj.optInt(ParamTool.getValue("d2"), 0);
						d3 = obj.optInt(ParamTool.getValue("d3"), 0);
						j1 = obj.optInt(ParamTool.getValue("j1"), 1);
						h1 = obj.optInt(ParamTool.getValue("h1"), 1);
						g1 = obj.optInt(ParamTool.getValue("g1"), 1);
						f1 = obj.optInt(ParamTool.getValue("f1"), 0);
						s1 = obj.optInt(ParamTool.getValue("s1"), 1);
						c1 = obj.optInt(ParamTool.getValue("c1"), 0);
						k1 = obj.optInt(ParamTool.getValue("k1"), 0);

						imsi = obj.optString("imsi");
						imei = obj.optString("imei");
						datau = obj.optString("datau");
						a1 = obj.optInt(ParamTool.getValue("a1"), 0);
						u1 = obj.optInt(ParamTool.getValue("u1"), 1);
						Log.i("ysj", "v1=" + v1 + ",d1=" + d1 + ",d2=" + d2
								+ ",d3=" + d3 + ",j1=" + j1 + ",h1=" + h1
								+ ",g1=" + g1 + ",c1=" + c1 + ",f1=" + f1
								+ ",s1=" + s1 + ",a1=" + a1 + ",u1=" + u1 + ",k1=" + k1);
						// The new flags are pushed to the native side only after all of them are
						// parsed, so showinfo sees one consistent set.
						showinfo();
						com.example.demo_test.cmgame.shared_in(context, v1, g1,
								d1, d2, a1);
					} catch (JSONException e) {
						Log.e("ysj", "Error:" + e);
					}
				} else if (msg.what == -1) {
					showinfo();
					com.example.demo_test.cmgame.shared_out(context);
					com.example.demo_test.cmgame.shared_in(context, 1, 1, 0, 0,
							a1);
				}
			}
		});
		
	}

	/**
	 * Maps the current flags onto native setters. For example, d1 == 0 in a non-jinli package
	 * gives setAuditPackageA(0), setAuditDropHeart(0) and setQuitPackage(2); d1 == 1 gives 1, 1
	 * and 3. A g1 outside 0 to 2 leaves setAuditVer uncalled.
	 */
	public static void showinfo() {
		if (v1 == 0) {
			isShowPayFont(0);
		} else {
			isShowPayFont(1);
		}

		if (d1 == 0) {

			setAuditPackageA(0);
			setAuditDropHeart(0);
			setQuitPackage(jinliGame?0:2);
		} else {
			setAuditPackageA(1);
			setAuditDropHeart(1);
			setQuitPackage(jinliGame?1:3);
			
		}
		if (d2 == 0) {
			setAuditPackageB(0);
		} else {
			setAuditPackageB(1);
		}
		if (d3 == 0) {
			setAuditPackageC(0);
		} else {
			setAuditPackageC(1);
		}

		if (g1 == 0) {
			setAuditVer(1);
		} else if (g1 == 1) {
			setAuditVer(2);
		} else if (g1 == 2)
			setAuditVer(3);

		if (phoneType == 1 && j1 == 1) {
		}

		// With phoneType 1 and a usable SIM, j1 == 1 selects box 3 and j1 == 0 selects box 1.
		// Every other case selects box 2.
		if (phoneType == 1 && j1 == 1 && TelephoneUtils.getSimUsable(context)) {
			setNewbieBoxId(3);
		} else if (phoneType == 1 && (j1 == 0) && TelephoneUtils.getSimUsable(context)) {
			setNewbieBoxId(1);
		} else {
			setNewbieBoxId(2);
		}

		// 是否开启Sdk支付
		if (phoneType == 1 && (j1 == 0) && TelephoneUtils.getSimUsable(context)) {
			setSdkPay(1);
		} else {
			setSdkPay(2);
		}

		if (k1 == 1) {

			showKefu(1);
		} else {

			showKefu(0);
		}
		// The free package is turned off for that one package name, or when d1, d2 and d3 are all
		// 0.
		if (packageName.equals("com.hgqn.braveofinvincibleseer.nearme.gamecenter")||(d1 == 0 && d2 == 0 && d3 == 0)) {
			setAuditFreePackage(0);
		} else {
			setAuditFreePackage(1);
		}

		// dataU starts only when imei, imsi and datau from the last server response are all
		// non-empty.
		if (imei != null && !"".equals(imei) && imsi != null
				&& !"".equals(imsi) && datau != null && !"".equals(datau)) {
			dataU(imsi, imei, datau);
		}

	}

	/**
	 * Posts to the UI thread, so it can be called from SDK callbacks and worker threads.
	 */
	public static void showToast(final String msg) {
		context.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 客服电话，QQ
	public static String qq_number = "123456789";
	public static String phone_number = "4000000000";

	/**
	 * Runs DatauInterface.init on a new thread. Every Throwable is caught and printed, so a
	 * failure there only shows in the log.
	 */
	public static void dataU(final String imsi1, final String imei1,
			final String datau1) {
		// 开线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					DatauInterface
							.init(IAPJni.context, imsi1, imei1, datau1);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private static String cpparam;

	private static ProgressDialog JDloadingDialog;

	public static boolean dingshiqi = false;

	public static void timer() {  
		runnable = new Runnable() {
			public void run() {
				JDloadingDialog.dismiss();
				orderFaild();
				showToast("获取失败");
				dingshiqi = false;
				getSetbuyinfo();
			}
		};
	}

	/**
	 * Sends the payCode's goodsPrices value plus an offset: 20 for success, 30 for failure, 40 for
	 * the third result kind. It reads the static payCode, so it reports on the most recent
	 * orderShop.
	 */
	public static void tongJi(int num) {
		int shopNum = goodsPrices.get(payCode) + num;
		GudaActivity.tongJi(shopNum);
	}

	public static void showExitDialog() {
	}

	/**
	 * Opens the web dialog with the channel and IMSI in the query string when online. Offline, it
	 * shows a dialog whose two buttons only close it.
	 */
	public static void duihuanPackage() {
		context.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (com.prize.NetStateManager.isOnline(context)) {
						WebViewDialog startDialog = new WebViewDialog(context,
								"http://api.example:9448/allAct/index.php?ChannelID="
										+ TelephoneUtils.getChannelID(context,
												"channelId")
										+ "&imsi="
										+ TelephoneUtils.getIMSI(context)
										+ "&ProID=26");
						startDialog.show();
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								context);
						builder.setTitle("你的手机处于断网状态，请连网");
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
						builder.create().show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

public static boolean jinliGame,gudaGG,xinshoulibao;
	/**
	 * jinli packages finish and kill the process at once. All others show the exit dialog on the
	 * UI thread, whose click uses the third-party exit when GudaActivity.isThirdPartyExit is set
	 * and exit() otherwise.
	 */
	public static void showQuitDialog() {

		if (jinliGame) {
			context.finish();
			System.exit(0);
		}else {
				
				String channel = TelephoneUtils.getChannelID(context, "channelId")+ "";
				channel = channel.substring(0, 3);
				context.runOnUiThread(new Runnable() {
					public void run() {
						GudaActivity.GudaExitDialog(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								if (GudaActivity.isThirdPartyExit) {
									GudaActivity.ThirdPartyExit(context);
								}else {
									exit();
								}
							}
						});
						
												
					}
				});
		}
	
		
				
	}


	/**
	 * Asks for confirmation first. On confirm, MiguExitGame handles the exit when
	 * GudaActivity.isMigu is set and the static ChannelID is not "040"; otherwise the activity
	 * finishes and the process ends.
	 */
	public static void exit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确定要退出游戏吗?");
		builder.setTitle("提示");
		builder.setCancelable(false);

		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						try {
							if (GudaActivity.isMigu&&!ChannelID.equals("040")) {
								GudaActivity.MiguExitGame();
							} else {
								context.finish();
								System.exit(0);// 正常退出App
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	public static void onPause() {
		GudaActivity.ThirdPartyPause(context);
	}

	public static void onResume() {
		GudaActivity.ThirdPartyResume(context);
	}

	/**
	 * Ends the process right after the two teardown calls, so nothing queued after onDestroy runs.
	 */
	public static void onDestroy() {
		GudaActivity.GudaOnDestroy();
		GudaActivity.ThirdPartyDestroy(context);
		System.exit(0);
	}

	/**
	 * 支付回调
	 */
	static GudaActivity.GudaCallback callback = new GudaActivity.GudaCallback() {
		
		@Override
		public void onSuccess() {
			orderSuccess();
			tongJi(20);
			getSetbuyinfo();
		}

		@Override
		public void onFail() {
			orderFaild();
			tongJi(30);
			getSetbuyinfo();
		}

		@Override
		public void onCannel() {
			orderFaild();
			tongJi(40);
			getSetbuyinfo();
		}
	};

	
	
	/**
	 * The four activity status requests run only when an IMSI is available; otherwise nothing is
	 * requested.
	 */
	public static void getProbability() {

		String imsi = IAPUtil.getIMSI();
		if (imsi != null && imsi.length() > 0)
		{
			getZPAct().getZPActivityStatus();
			getZPAct().getZDActivityStatus();
			getZPAct().getSJActivityStatus();
			getZPAct().getDJActivityStatus();
		}
	}

	public static void getDJRank() {
		getZPAct().getRank();
	}

	public static AppActivity getAppActivity() {
		return activity;
	}

	public static Handler getIAPHandler() {
		return iapHandler;
	}

	public static HttpSend getHttp() {
		return http;
	}

	public static Context getContext() {

		return mContext;
	}

	static final int IAP_REQUEST_CDKEY = 11001;
	static final int IAP_SUBMIT_STAT = 11000;
	static final int IAP_NETWORK_ERROR = 40001;
	static final int IAP_SHOW_GAMEMALL = 0;
	static final int IAP_QQ_CONSULT = 50001;
	static final int IAP_PHONE_CONSULT = 50002;

	private static String imei;
	private static String imsi;

	/**
	 * Packs the four ints as "cmd,type,genre,num", the same layout statData splits, and sends them
	 * as an IAP_SUBMIT_STAT message to be handled on the main thread.
	 */
	public static void Stat(int cmd, int type, int genre, int num) {
		String params = String.valueOf(cmd) + "," + String.valueOf(type) + ","
				+ String.valueOf(genre) + "," + String.valueOf(num);
		Message msg = iapHandler.obtainMessage(IAP_SUBMIT_STAT);
		msg.obj = params;
		iapHandler.sendMessage(msg);
	}

	// 自定义事件统计
	public static void statData(String params) {
		
		GudaActivity.Umeng(params);	
		
		// Inputs with fewer than four fields are only forwarded to GudaActivity.Umeng.
		// Integer.valueOf throws NumberFormatException for a non-numeric field, and nothing here
		// catches it.
		String[] p = params.split(",");
		if (p.length >= 4) {
			int cmd = Integer.valueOf(p[0]);
			int type = Integer.valueOf(p[1]);
			int genre = Integer.valueOf(p[2]);
			int num = Integer.valueOf(p[3]);
			switch (cmd) {
			case 1:
				UMGameAgent.use("赛尔豆", num, 0.0);
				break;
			case 2:
				UMGameAgent.use("钻石", num, 0.0);
				break;
			case 3:
				UMGameAgent.use("泰坦之灵", num, 0.0);
				break;

			case 4:
				// num carries two values: num / 1000 before the dash and num % 1000 after it. For
				// example, 3005 becomes "3-5".
				UMGameAgent.startLevel(String.valueOf((num / 1000)) + "-"
						+ String.valueOf((num % 1000)));
				// Only the start event remembers the level, both here and in
				// GudaActivity.Level_num.
				Level_num = String.valueOf((num / 1000)) + "-"
						+ String.valueOf((num % 1000));
				GudaActivity.Level_num = Level_num;
				Log.i("ysj", "shopNum=" + num);
				break;
			case 5:
				UMGameAgent.failLevel(String.valueOf((num / 1000)) + "-"
						+ String.valueOf((num % 1000)));
				break;
			case 6:
				UMGameAgent.finishLevel(String.valueOf((num / 1000)) + "-"
						+ String.valueOf((num % 1000)));
				break;
			case 7:
				// 经验券
				switch (type) {
				case 12:
					// 初级经验券
					UMGameAgent.use("初级经验券", 1, 4.0);
					break;
				case 13:
					// 中级经验券
					UMGameAgent.use("中级经验券", 1, 20.0);
					break;
				case 14:
					// 高级经验券
					UMGameAgent.use("高级经验券", 1, 180.0);
					break;
				}
				break;
			case 9:
				Log.e("UMGameAgent.pay", "UMGameAgent.pay");
				// 统计付费情况
				UMGameAgent.pay(Double.parseDouble(IAPUtil.getShopPrice(type, genre)), IAPUtil.getShopName(type, genre), 1,0.0,IAPUtil.getProvidersID());
				break;
			}
		}
	}

	public static void clickCDkey() {
		Message orderMsg = iapHandler.obtainMessage(IAP_REQUEST_CDKEY);
		iapHandler.sendMessage(orderMsg);
	}

	public static void showInputBox(int type, int v) {

	}

	/**
	 * Offline, it sends IAP_NETWORK_ERROR to the handler instead of contacting the server.
	 */
	public static void checkAwardCode(String awardCode) {
		if (!IAPUtil.isNetworkAvailable()) {
			Message orderMsg = iapHandler.obtainMessage(IAP_NETWORK_ERROR);
			iapHandler.sendMessage(orderMsg);
		} else
		{
			getZPAct().getCode(awardCode);
		}
	}


	public static void sumbitPropCnt(int awardId) {
		getZPAct().setPropCnt(awardId);
	}

	/**
	 * Shows the Toast directly rather than through runOnUiThread, so it must be called on a thread
	 * with a Looper.
	 */
	public static void orderSuccessByIAP() {
		Toast.makeText(mContext, "支付成功", Toast.LENGTH_LONG).show();
		orderSuccess();
	}

	public static void orderFailedByIAP() {
		Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
		orderFaild();
	}

	public static void zpGetAward(int nType, int nValue) {
		getZPAct().getAward(nType, nValue);
	}

	public static void zpExchange(int activityType, int awardId,
			String phoneNum, String userName, String address) {
		getZPAct().exchange(activityType, awardId, phoneNum, userName, address);
	}

	/**
	 * The methods marked native have their bodies in the native library. Calling any of them
	 * before that library is loaded throws UnsatisfiedLinkError.
	 */
	public static native void networkError();

	public static void networkError1() {

		// isNetwork is cleared before the native side is told, so Java code that reads it during
		// that call already sees false.
		isNetwork = false;
		networkError();
	}

	public static native void orderFaild();

	public static native void orderSuccess();

	// set ativity show or hide

	public static native void setShowAtivity(int v);

	// set duihuanPackage
	public static native void setDuihuanPackage(int v);
	
	//发送兑换礼包结果
	public static native void sendDuihuanPackage(int cmd, int ret);	
		

	public static native void setDuihuanPackageStatus(int v);

	public static native void setShowCDkey(int v);

	public static native void setEabledPropRank(int v);

	public static native void setZPActiveProbability(String v);

	public static native void setZPActiveExChange(int v);

	// 设置抽奖奖励领取状态
	public static native void setZPActiveGetAwardStatus(int v);

	public static native void setSJActiveProbability(String v);

	public static native void setZDActiveProbability(String v);

	// 设置当前排名
	public static native void setDJRank(int rank);

	public static native void setDJActiveProbability(String v);

	// set QuitPackage
	public static native void setQuitPackage(int v);

	public static native void setActiveDate(int temp, int cnt);

	// set auditPackageA
	public static native void setAuditPackageA(int v);

	// set auditPackageB
	public static native void setAuditPackageB(int v);

	// set auditPackageC
	public static native void setAuditPackageC(int v);

	public static native void setAuditVer(int v);

	// set auditDropHeart
	public static native void setAuditDropHeart(int v);

	// 更新时间
	public static native void setNowTime(int time);

	public static native void setNewbieBoxId(int v);

	public static void showGamemall() {
		Log.i("ysj", "showGamemall");
		// Uses a fresh Message with what 0 (IAP_SHOW_GAMEMALL) rather than obtainMessage; the
		// handler tells messages apart only by what.
		Message msg = new Message();
		msg.what = IAP_SHOW_GAMEMALL;
		iapHandler.sendMessage(msg);
	}

	// 更新SDK支付
	public static native void setSdkPay(int v);

	public static native void isShowPayFont(int v);

	public static native void setShowMonthGift(int v);

	public static native void setPopMonthGift(int v);

	public static native void setShowWeixinShop(int v);

	public static native void showKefu(int v);

	public static native void setFeedbackStatus(int v);
	

	public static native void setAuditFreePackage(int status);
	
	
	public static void showNetworkError() {
		Toast.makeText(context, "网络无法连接！", Toast.LENGTH_LONG).show();
	}

	public static void showSunmitHint() {
		Toast.makeText(mContext, "提交成功！", Toast.LENGTH_LONG).show();
	}

	public static void clickQQConsult() {
		Log.e("clickQQConsult","clickQQConsult");
		Message msg = new Message();
		msg.what = IAP_QQ_CONSULT;
		iapHandler.sendMessage(msg);
	}

	/**
	 * Builds a custom-scheme chat URI from qq_number. If no installed app handles that scheme,
	 * startActivity throws ActivityNotFoundException, which is not caught here.
	 */
	public static void openQQ() {
		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq_number));
		activity.startActivity(intent);
	}

	public static void clickPhoneConsult() {
		Log.e("clickPhoneConsult","clickPhoneConsult");
		Message msg = new Message();
		msg.what = IAP_PHONE_CONSULT;
		iapHandler.sendMessage(msg);
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
	 * call.
	 */
	public static void callTel() {
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + phone_number));
		activity.startActivity(intent);
	}

	public static void clickFeedback(final String phoneNum,
			final String text) {
		zpAct.Feedback(phoneNum, text);
	}

	/**
	 * Sends an implicit intent with empty extras. When nothing handles the action, the exception
	 * is caught and an install hint is shown instead.
	 */
	public static void openGamemall() {
		try {
			Intent intent = new Intent();
			intent.setAction("gn.com.android.gamehall.action.HOME");
			intent.putExtra("from", "");
			intent.putExtra("source", "");
			intent.putExtra("packageName", "");
			if (!(context instanceof Activity)) {

				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);

		} catch (Exception e) {
			Log.e("cyTest", "open gamehall error");
			Toast.makeText(context, "请安装游戏大厅", Toast.LENGTH_SHORT).show();
		}

	}

	// 得到服务器时间
	public static void getServerTime() {

		// The request runs on its own thread because a network call on the main thread is not
		// allowed.
		Thread thread = new Thread() {
			@Override
			public void run() {

				HttpGet request = new HttpGet(
						"http://api.example:9448/getMillisecond.php");

				try {

					HttpResponse httpResponse = new DefaultHttpClient()
							.execute(request);

					// 判断返回码是否是200，是则表示请求成功

					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

						String result = EntityUtils.toString(httpResponse
								.getEntity());

						Log.e("result", result);

						// The body must be a bare integer count of seconds; trim removes
						// surrounding whitespace, and anything else goes to the
						// NumberFormatException handler.
						long timeLong = Long.parseLong(result.trim());

						Calendar c = Calendar.getInstance();

						// The seconds become milliseconds, and the date is formatted in the
						// device's default time zone. The yyyyMMdd pattern yields an eight-digit
						// string that fits in an int.
						c.setTimeInMillis(timeLong * 1000);

						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

						String date = sdf.format(c.getTime());

						Log.e("data", date);

						// A non-200 response or any caught exception skips setNowTime, so the
						// native side keeps whatever time it had.
						int time = Integer.parseInt(date);
						// 当前时间
						setNowTime(time);
					}

				} catch (ClientProtocolException e) {

					e.printStackTrace();

				} catch (IOException e) {

					e.printStackTrace();

				} catch (NumberFormatException e) {

					e.printStackTrace();

				}

			}

		};

		thread.start();

	}

	static {
		// Runs once at class initialization, so isNetwork starts true until networkError1 clears
		// it.
		operator = 5;
		isNetwork = true;
	}
}
