package renvano.radio.hk;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
