/*
 * Checked exception that either carries a plain message or wraps another throwable, taking over
 * its message and returning it from getCause.
 */
package unnamed;

public final class WrappedException extends Exception {
  private Throwable cause;

  public WrappedException(String message) {
    super(message);
  }

  public WrappedException(Throwable throwable) {
    super(throwable.getMessage());
    this.cause = throwable;
  }

  @Override
  public final Throwable getCause() {
    return this.cause;
  }
}
