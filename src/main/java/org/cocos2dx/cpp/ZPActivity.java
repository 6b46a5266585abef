/*
 * Sends each activity request as a GET on its own thread to URL + call + ".php". The query always
 * carries the URL-encoded IMSI plus any extra parameters. The trimmed reply goes to the matching
 * IAPJni setter. Any failure, in the network or in parsing the reply, ends in IAPJni.networkError1
 * instead.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

// 活动：转盘、排名、兑换码、反馈
public class ZPActivity {
	private static final String URL = "http://api.example:9448/allAct/";

	public void getZPActivityStatus() {
		send("getZPActivityStatus", "");
	}

	public void getZDActivityStatus() {
		send("getZDActivityStatus", "");
	}

	public void getSJActivityStatus() {
		send("getSJActivityStatus", "");
	}

	public void getDJActivityStatus() {
		send("getDJActivityStatus", "");
	}

	public void getRank() {
		send("getRank", "");
	}

	public void setPropCnt(int awardId) {
		// The server answers with a rank, which is handled the same way as getRank.
		send("setPropCnt", "&id=" + awardId);
	}

	public void getCode(String code) {
		send("getCode", "&code=" + enc(code));
	}

	public void getAward(int nType, int nValue) {
		send("getAward", "&type=" + nType + "&value=" + nValue);
	}

	public void exchange(int activityType, int awardId, String phoneNum,
			String userName, String address) {
		send("exchange", "&type=" + activityType + "&id=" + awardId + "&phone="
				+ enc(phoneNum) + "&name=" + enc(userName) + "&address=" + enc(address));
	}

	public void Feedback(String phoneNum, String text) {
		send("Feedback", "&phone=" + enc(phoneNum) + "&text=" + enc(text));
	}

	private static String enc(String s) {
		// Null becomes an empty value. Spaces and & are encoded, so "张 三" and "北京&路" arrive
		// intact.
		return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
	}

	private void send(final String call, final String query) {
		// Each request gets its own thread, so replies can come back in any order, and the IAPJni
		// setters run off the main thread.
		new Thread() {
			@Override
			public void run() {
				try {
					String ret = IAPJni.getHttp().get(URL + call + ".php?imsi="
							+ enc(IAPUtil.getIMSI()) + query).trim();
					Log.i("ysj", call + "=" + ret);
					answer(call, ret);
				} catch (Exception e) {
					Log.i("ysj", call + "-err:" + e);
					IAPJni.networkError1();
				}
			}
		}.start();
	}

	/**
	 * The four status calls forward the text unchanged. getCode expects two comma-separated
	 * integers, such as "3,1", which becomes sendDuihuanPackage(3,1). The others expect one
	 * integer. A reply like "ok", or a getCode reply with one field, throws and is reported by
	 * send as a network error.
	 */
	private static void answer(String call, String ret) {
		switch (call) {
		case "getZPActivityStatus":
			IAPJni.setZPActiveProbability(ret);
			break;
		case "getZDActivityStatus":
			IAPJni.setZDActiveProbability(ret);
			break;
		case "getSJActivityStatus":
			IAPJni.setSJActiveProbability(ret);
			break;
		case "getDJActivityStatus":
			IAPJni.setDJActiveProbability(ret);
			break;
		case "getRank":
		case "setPropCnt":
			IAPJni.setDJRank(Integer.parseInt(ret));
			break;
		case "getCode":
			String[] r = ret.split(",");
			IAPJni.sendDuihuanPackage(Integer.parseInt(r[0]), Integer.parseInt(r[1]));
			break;
		case "getAward":
			IAPJni.setZPActiveGetAwardStatus(Integer.parseInt(ret));
			break;
		case "exchange":
			IAPJni.setZPActiveExChange(Integer.parseInt(ret));
			break;
		case "Feedback":
			IAPJni.setFeedbackStatus(Integer.parseInt(ret));
			// The hint is posted to the UI thread because this method runs on the request thread.
			IAPJni.getAppActivity().runOnUiThread(new Runnable() {
				public void run() {
					IAPJni.showSunmitHint();
				}
			});
			break;
		}
	}
}
