package com.ElbeVex.Bird;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
