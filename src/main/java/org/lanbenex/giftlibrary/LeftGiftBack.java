package org.lanbenex.giftlibrary;

/**
 * Told by {@link GiftControl} each time a gift banner has finished and left the screen.
 */
public interface LeftGiftBack {
    void finishCurrentLeftGiftAnimation();
}
