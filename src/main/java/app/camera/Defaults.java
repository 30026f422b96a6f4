/*
 * Supplies a shared MutableConfig, DEFAULT, backed by NoOpCamera. NoOpCamera keeps no option
 * storage of its own: it returns OptionsBundle.EMPTY as its empty config and forwards every other
 * Config query or insert to OptionsHelper, passing itself as the config.
 */
package app.camera;

import java.util.Set;

/**
 * Holds a default configuration.
 */
public class Defaults {

  /**
   * A single static instance, so every caller reading DEFAULT gets the same object.
   */
  public static final MutableConfig DEFAULT =
      new NoOpCamera();

  public static final class NoOpCamera implements MutableConfig {
    public final ValueProvider cache;

    public NoOpCamera() {
      final Object object = new Object();
      // Wraps a new Object made per instance; nothing else in this class reads cache.
      this.cache = new FixedValueProvider(object);
    }

    @Override
    public Config getEmptyConfig() {
      return OptionsBundle.EMPTY;
    }

    @Override
    public Config.OptionPriority findOptionPriority(Config.Option id) {
      return OptionsHelper.findOptionPriority(this, id);
    }

    @Override
    public Object retrieveOption(Config.Option option) {
      return OptionsHelper.retrieveOption(this, option);
    }

    @Override
    public Set listOptions() {
      return OptionsHelper.listOptions(this);
    }

    @Override
    public Object insertOption(Config.Option id, Object value) {
      return OptionsHelper.insertOption(this, id, value);
    }

    @Override
    public boolean containsOption(Config.Option id) {
      return OptionsHelper.containsOption(this, id);
    }

    @Override
    public Set listOptionsFor(Config.Option id) {
      return OptionsHelper.listOptionsFor(this, id);
    }

    @Override
    public void findOptions(String idWant, Config.OptionMatcher matcher) {
      OptionsHelper.findOptions(this, idWant, matcher);
    }

    @Override
    public Object retrieveOptionWithPriority(Config.Option option,
        Config.OptionPriority priority) {
      return OptionsHelper.retrieveOptionWithPriority(this, option, priority);
    }
  }
}
