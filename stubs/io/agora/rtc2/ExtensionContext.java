/*
 * Stand-in for the Agora RTC SDK's ExtensionContext (Agora RTC, native, not served here): which
 * extension an extension event comes from.
 */
package io.agora.rtc2;

public class ExtensionContext {
    public boolean isValid;
    public int uid;
    public String providerName;
    public String extensionName;
}
