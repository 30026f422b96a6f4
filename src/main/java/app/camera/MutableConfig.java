/*
 * A Config that exposes the backing config OptionsHelper reads every option through.
 */
package app.camera;

/**
 * A config that keeps its options in another config.
 */
public interface MutableConfig extends Config {
    Config getEmptyConfig();
}
