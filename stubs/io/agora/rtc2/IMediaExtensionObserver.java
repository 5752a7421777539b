/*
 * Stand-in for the Agora RTC SDK's IMediaExtensionObserver (Agora RTC, native, not served here).
 */
package io.agora.rtc2;

public interface IMediaExtensionObserver {
    void onEventWithContext(ExtensionContext context, String key, String value);

    void onStartedWithContext(ExtensionContext context);

    void onStoppedWithContext(ExtensionContext context);

    void onErrorWithContext(ExtensionContext context, int error, String message);
}
