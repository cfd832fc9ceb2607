package com.mellario.majormayhem;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
