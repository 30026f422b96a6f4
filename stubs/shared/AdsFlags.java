// Stand-in for the Google Mobile Ads SDK's initialization internals: the SDK's boolean flags, loaded
// once per process; each flag reads its default value.
package shared;

import android.content.Context;

public final class AdsFlags {
    public static final Flag initStatusFlag = new Flag("gads:init_status:enabled", false);

    /** The stand-in serves no flag overrides, so there is nothing to load. */
    public static void initialize(Context context) {
    }

    public static final class Flag {
        public final String key;
        public final boolean defaultValue;

        public Flag(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }
}
