package com.brameria.fitness;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
