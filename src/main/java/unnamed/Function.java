package unnamed;

/**
 * Input and output are plain Object, so no type is checked here.
 */
public interface Function {

  /**
   * Apply some calculation to the input value and return some other value.
   * @param value the input value
   * @return the output value
   */
  Object apply(Object value);
}
