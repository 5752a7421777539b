/*
 * Holds one WeChat pay callback for the whole process. Adding a callback replaces the previous
 * one, and payCallBack() returns the current one or null after removeWeiXinCallback.
 */
package com.brarofen.pay;

public class WeChatCallbackSingleton {

    private IPayCallback payCallBack;

    private WeChatCallbackSingleton() {

    }

    public void addWeiXinCallback(IPayCallback payCallBack) {
        this.payCallBack = payCallBack;
    }

    public void removeWeiXinCallback() {
        this.payCallBack = null;
    }

    public static WeChatCallbackSingleton getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance only then.
     */
    private static class SingletonHolder {
        private static final WeChatCallbackSingleton INSTANCE = new WeChatCallbackSingleton();
    }

    public IPayCallback payCallBack() {
        return payCallBack;
    }
}
