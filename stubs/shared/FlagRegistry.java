// Stand-in for the Google Mobile Ads SDK's initialization internals: the registry the SDK's flags are
// read through; the stand-in serves no flag overrides, so a flag reads its default.
package shared;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Reader reader = new Reader();

    public static final class Reader {
        public boolean read(AdsFlags.Flag flag) {
            return flag.defaultValue;
        }
    }
}
