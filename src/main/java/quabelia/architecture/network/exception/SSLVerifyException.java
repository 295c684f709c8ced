/*
 * Extends Throwable directly rather than Exception, so a catch of Exception does not catch it.
 */
package quabelia.architecture.network.exception;

public class SSLVerifyException extends Throwable {

	private static final long serialVersionUID = 1L;

	public SSLVerifyException(String exceptionMessage) {
		super(exceptionMessage);
	}
}
