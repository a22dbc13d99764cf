package com.cyranix.cpp;

public final class R {
    private R() {
    }
}
