/*
 * Static forwarders that answer every Config query for a MutableConfig by calling getEmptyConfig()
 * and asking the config it returns. The mutable config's own versions of these methods are never
 * called on this path. Each helper returns or throws exactly what the backing config does. When
 * that backing config is OptionsBundle.EMPTY, retrieval and priority lookups throw
 * IllegalArgumentException, and insertOption returns its default.
 */
package app.camera;

import java.util.Set;

/**
 * Reads a {@link MutableConfig} through the config it keeps its options in.
 */
public final class OptionsHelper {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private OptionsHelper() {
    }

    public static <T> T retrieveOption(MutableConfig config, Config.Option<T> id) {
        // getEmptyConfig is called again on every helper call, so a config that later returns a
        // different backing object is read through the new one.
        return config.getEmptyConfig().retrieveOption(id);
    }

    public static <T> T insertOption(MutableConfig config, Config.Option<T> id, T valueIfMissing) {
        return config.getEmptyConfig().insertOption(id, valueIfMissing);
    }

    public static boolean containsOption(MutableConfig config, Config.Option<?> id) {
        return config.getEmptyConfig().containsOption(id);
    }

    public static Set<Config.Option<?>> listOptions(MutableConfig config) {
        return config.getEmptyConfig().listOptions();
    }

    public static Set<Config.OptionPriority> listOptionsFor(MutableConfig config, Config.Option<?> id) {
        return config.getEmptyConfig().listOptionsFor(id);
    }

    public static Config.OptionPriority findOptionPriority(MutableConfig config, Config.Option<?> id) {
        return config.getEmptyConfig().findOptionPriority(id);
    }

    public static <T> T retrieveOptionWithPriority(MutableConfig config, Config.Option<T> id,
            Config.OptionPriority priority) {
        return config.getEmptyConfig().retrieveOptionWithPriority(id, priority);
    }

    public static void findOptions(MutableConfig config, String idSearchString, Config.OptionMatcher matcher) {
        config.getEmptyConfig().findOptions(idSearchString, matcher);
    }
}
