/*
 * Read-only options: placeholder, initial value and button text strings, an extraDate string, a
 * nested WebJsInputSoftOssBean, and the flags isNeedUpload and multipleImg, which are ints rather
 * than booleans and so are tested against numbers. oss may be null, so check it before reading
 * upload values.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class WebJsInputSoftBean implements Serializable {
    private String extraDate;
    private WebJsInputSoftOssBean oss;
    private String placeHolder;
    private String initValue;
    private String buttonText;
    private int isNeedUpload;
    private int multipleImg;

    public String getExtraDate() {
        return extraDate;
    }
    public WebJsInputSoftOssBean getOss() {
        return oss;
    }
    public String getPlaceHolder() {
        return placeHolder;
    }
    public String getInitValue() {
        return initValue;
    }
    public String getButtonText() {
        return buttonText;
    }
    public int getIsNeedUpload() {
        return isNeedUpload;
    }
    public int getMultipleImg() {
        return multipleImg;
    }
}
