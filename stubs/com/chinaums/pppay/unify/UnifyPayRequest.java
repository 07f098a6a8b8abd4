/* Plain stand-in for the Chinaums UnifyPay plugin (not served here): written from the app's calls. It always answers unpaid. */
package com.chinaums.pppay.unify;

/** A payment request: the channel ("01" WeChat, "04" Alipay in the app) and the order data. */
public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
