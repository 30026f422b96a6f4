/*
 * An option-less Config. Every lookup that needs a held value throws IllegalArgumentException
 * naming the option's id. insertOption hands back the caller's default, and both listing methods
 * return empty sets. The constructor is private, so EMPTY is the only instance.
 */
package app.camera;

import java.util.Collections;
import java.util.Set;

/**
 * A fixed set of options. Only the empty bundle is used, so this holds none: every option is
 * missing from it.
 */
public final class OptionsBundle implements Config {
    /** The config with no options. */
    public static final OptionsBundle EMPTY = new OptionsBundle();

    private OptionsBundle() {
    }

    /**
     * Builds the exception instead of throwing it, so each caller writes throw itself; for
     * OPTION_SIZE the message reads "Option does not exist: camerax.core.config.size".
     */
    private static IllegalArgumentException missing(Option<?> id) {
        return new IllegalArgumentException("Option does not exist: " + id.getId());
    }

    @Override
    public <T> T retrieveOption(Option<T> id) {
        throw missing(id);
    }

    @Override
    public <T> T insertOption(Option<T> id, T valueIfMissing) {
        // Nothing is held, so the caller's default is always the answer, even when that default is
        // null.
        return valueIfMissing;
    }

    @Override
    public boolean containsOption(Option<?> id) {
        return false;
    }

    @Override
    public Set<Option<?>> listOptions() {
        // Collections.emptySet is immutable, so callers cannot add options through the returned
        // set.
        return Collections.emptySet();
    }

    @Override
    public Set<OptionPriority> listOptionsFor(Option<?> id) {
        return Collections.emptySet();
    }

    @Override
    public OptionPriority findOptionPriority(Option<?> id) {
        throw missing(id);
    }

    @Override
    public <T> T retrieveOptionWithPriority(Option<T> id, OptionPriority priority) {
        throw missing(id);
    }

    @Override
    public void findOptions(String idSearchString, OptionMatcher matcher) {
        // No option matches any search.
    }
}
