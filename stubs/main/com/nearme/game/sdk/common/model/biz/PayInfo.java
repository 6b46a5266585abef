// Stand-in for the Oppo SDK's order; the callback URL is kept, never called.
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {
	public final int amount;
	public String productDesc, productName, callbackUrl;

	public PayInfo(String order, String attach, int amount) {
		this.amount = amount;
	}

	public void setProductDesc(String s) {
		productDesc = s;
	}

	public void setProductName(String s) {
		productName = s;
	}

	public void setCallbackUrl(String s) {
		callbackUrl = s;
	}
}
