package app.camera;

public interface ImageInputConfig extends ReadableConfig {
  /** Option holding the format of the input image. */

  static Config.Option<Integer> INPUT_FORMAT = createInputFormat();

  static Config.Option<Integer> createInputFormat() {
    return new SimpleOption<Integer>("camerax.core.imageInput.inputFormat", Integer.TYPE, null);
  }

  /** Returns the format of the input image. */
  int getFormat();
}
