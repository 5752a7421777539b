/*
 * Stand-in for the Qiyu customer-service SDK's event handler factory (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}
