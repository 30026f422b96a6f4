/*
 * Describes the read side of a camera config. Options are keyed by Option objects, and one option
 * can be held at several OptionPriority levels. Lookups therefore come in two forms: a plain form
 * that answers for the option as a whole, and a form that names the priority. findOptions walks
 * the matching options through an OptionMatcher callback, and the callback's return value decides
 * when the walk stops.
 */
package app.camera;

import java.util.Set;

/**
 * A set of options, each held at one or more priorities.
 */
public interface Config {

    /** The value of id; throws IllegalArgumentException when the config lacks it. */
    <T> T retrieveOption(Option<T> id);

    /** The value of id, or valueIfMissing when the config lacks it. */
    <T> T insertOption(Option<T> id, T valueIfMissing);

    /**
     * Whether the config holds id at any priority.
     */
    boolean containsOption(Option<?> id);

    /**
     * Every option the config holds, whatever its priority.
     */
    Set<Option<?>> listOptions();

    /** The priorities id is held at. */
    Set<OptionPriority> listOptionsFor(Option<?> id);

    /** The highest priority id is held at; throws IllegalArgumentException when missing. */
    OptionPriority findOptionPriority(Option<?> id);

    /** The value of id at that priority; throws IllegalArgumentException when not held there. */
    <T> T retrieveOptionWithPriority(Option<T> id, OptionPriority priority);

    /** Hands each option whose id starts with idSearchString to matcher until it returns false. */
    void findOptions(String idSearchString, OptionMatcher matcher);

    /** A key of a config, named by its id. */
    interface Option<T> {
        /**
         * An option's identity is this id; SimpleOption's equals and hashCode compare by it alone.
         */
        String getId();
    }

    /** Highest first. */
    enum OptionPriority {
        ALWAYS_OVERRIDE,
        REQUIRED,
        OPTIONAL
    }

    interface OptionMatcher {
        /** Returns false to stop the search. */
        boolean onOptionMatched(Option<?> option);
    }
}
