package com.telbenia.v2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
