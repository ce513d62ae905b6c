/*
 * Shared error handler whose rethrow hands its argument, cast to Throwable, to RxErrors.propagate
 * and never returns normally.
 */
package unnamed;

public final class ErrorRethrower implements RxErrors.ErrorHandler {
  public static final ErrorRethrower instance = new ErrorRethrower();

  public static RxErrors.ErrorHandler getInstance() {
    return instance;
  }

  @Override
  public Object rethrow(Object throwable) {
    RxErrors.propagate((Throwable) throwable);
    // unreachable
    throw null;
  }
}
