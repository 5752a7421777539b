package com.brarofen.alphavideo;

/**
 * What a gift's alpha video tells its caller: it started, it played to the end, or it failed (with
 * the decoder's codes); the controller is handed back so the caller can release it.
 */
public abstract class BrarofenIPlayerAction {

    public void startAction() {
    }

    public abstract void endAction(BrarofenPlayerController playerController);

    public abstract void endError(boolean state, int what, int extra, String errorInfo, BrarofenPlayerController playerController);
}
