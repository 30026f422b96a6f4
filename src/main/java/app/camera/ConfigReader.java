/*
 * Declares the option keys that a ConfigReader is read through: three Size options, three Integer
 * options and one raw List option. Each key is a SimpleOption with a null token. Because
 * SimpleOption compares only ids, an option built elsewhere with the same id string is the same
 * key.
 */
package app.camera;

import android.util.Size;

import java.util.List;

/**
 * A config read through the options below.
 */
public interface ConfigReader extends Config {
    Option<Size> OPTION_MIN_SIZE = new SimpleOption<>("camerax.core.config.minSize", Size.class, null);
    Option<Size> OPTION_RESOLUTION = new SimpleOption<>("camerax.core.config.resolution", Size.class, null);
    Option<Size> OPTION_SIZE = new SimpleOption<>("camerax.core.config.size", Size.class, null);
    Option<Integer> OPTION_TARGET = new SimpleOption<>("camerax.core.config.target", Integer.class, null);
    Option<Integer> OPTION_INT_FALLBACK = new SimpleOption<>("camerax.core.config.intFallback", Integer.class, null);
    Option<Integer> OPTION_INT = new SimpleOption<>("camerax.core.config.int", Integer.class, null);
    /**
     * The List type is raw, so elements read through this option are unchecked.
     */
    Option<List> OPTION_LIST = new SimpleOption<>("camerax.core.config.list", List.class, null);
}
