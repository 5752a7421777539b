package com.brarofen.pay;

/**
 * Result of one payment: onSuccess when the pay app reports it paid, otherwise onFailure with the
 * pay side's error code and a message for the user.
 */
public interface IPayCallback {
    void onSuccess();

    void onFailure(int errorCode, String message);
}
