/*
 * Stand-in for the ad-conversion SDK's report helper (an outside ads service that can't be had
 * here): takes the register and purchase events and reports nothing.
 */
package com.bytedance.ads.convert.event;

public class ConvertReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
    }
}
