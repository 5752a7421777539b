package com.example.fixedfloatwindow;

public final class R {
    private R() {}
}
