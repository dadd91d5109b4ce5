package com.dalrano.timberstory;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
