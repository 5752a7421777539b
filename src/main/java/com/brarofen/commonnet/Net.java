package com.brarofen.commonnet;

/**
 * Switches of the network layer that the server's user settings can change at run time
 * (HomePresenter turns "catch" off when the server says so).
 */
public final class Net {

    private static volatile boolean startCatch = true;

    private Net() {
    }

    public static boolean isStartCatch() {
        return startCatch;
    }

    public static void setStartCatch(boolean startCatch) {
        Net.startCatch = startCatch;
    }
}
