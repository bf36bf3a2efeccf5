package com.alvidex.tengerinsurance;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
