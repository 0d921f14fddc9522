package com.zendefen.heartspa;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
