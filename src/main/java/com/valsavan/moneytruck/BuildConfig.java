package com.valsavan.moneytruck;

    /**
     * Automatically generated file. Do not modify!
     */
    public final class BuildConfig {
        public final static boolean DEBUG = false;
    }
