package com.pritario.goldrush;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
