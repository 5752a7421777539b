/*
 * Stand-in for the Qiyu customer-service SDK's event settings (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.unicorn.api.event;

public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}
