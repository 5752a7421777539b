package com.brarofen.pay;

public final class R {

    private R() {

    }
}
