/*
 * Stand-in for the Agora RTC SDK's ClientRoleOptions (Agora RTC, native, not served here).
 */
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel = 2;
}
