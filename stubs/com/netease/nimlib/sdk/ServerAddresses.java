/*
 * Stand-in for the NetEase IM SDK's server addresses (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk;

public class ServerAddresses {
    public String lbs;
    public String defaultLink;
    public String nosUploadLbs;
    public String nosUploadDefaultLink;
    public String nosUpload;
    public String nosDownloadUrlFormat;
    public String nosDownload;
    public boolean nosSupportHttps = true;
    public String publicKey;
    public int publicKeyVersion;
}
