package com.brarofen.commonservice.chartroom.callback;

/**
 * All methods default to no-ops, so subclasses override only the interactions they handle.
 */
public abstract class OtherInteractionInter {
    /**
     * 其他的相关人机互动
     * @param type 互动类型
     * @param content 传递的内容
     */

    public void publicInteraction(int type,String content){

    }
    //WebView是否可见
    public boolean isWebViewVisible(){
        return  false;
    }
    //WebView的LoadUrl
    public void loadUrl(String url) {
    }
    //WebView的evaluateJavascript
    public void evaluateJavascript(String data) {
    }
}
