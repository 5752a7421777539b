package com.brarofen.umen.share;

/**
 * Outcome of one share: onResult when the target app reports it shared, onFailure with
 * ShareManager's code (UN_INSTALL, UN_FIND_VIDEO) when it can't start, onError otherwise.
 */
public interface IShareCallback {
    void onResult();

    void onFailure(int errorCode);

    void onError();
}
