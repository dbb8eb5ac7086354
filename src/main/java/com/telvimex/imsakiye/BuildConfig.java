package com.telvimex.imsakiye;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
