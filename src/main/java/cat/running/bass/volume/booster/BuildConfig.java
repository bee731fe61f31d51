package cat.running.bass.volume.booster;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
