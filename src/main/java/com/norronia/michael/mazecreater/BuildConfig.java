package com.norronia.michael.mazecreater;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
