/*
 * Stand-in for the Agora RTC SDK's IMediaExtensionObserver (Agora RTC, native, not served here).
 */
package io.agora.rtc2;

public interface IMediaExtensionObserver {
    void onEventWithContext(ExtensionContext context, String key, String value);

    default void onStartedWithContext(ExtensionContext context) {
    }

    default void onStoppedWithContext(ExtensionContext context) {
    }

    default void onErrorWithContext(ExtensionContext context, int error, String message) {
    }
}
