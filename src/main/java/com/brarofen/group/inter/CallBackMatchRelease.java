package com.brarofen.group.inter;

/**
 * Told by the match tab whether the group home may show its release button, and with which
 * label business type a release from there is sent.
 */
public abstract class CallBackMatchRelease {

    public void callCanShowRelease(boolean showRelease, int labelBizType) {
    }
}
