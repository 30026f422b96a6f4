package app.camera;

/**
 * Source of a single value; subclasses decide what get returns.
 */
public abstract class ValueProvider {

  /**
   * Returns the value.
   */
  public abstract Object get();

}
