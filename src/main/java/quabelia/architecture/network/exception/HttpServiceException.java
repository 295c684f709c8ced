/*
 * Checked exception for a failed HTTP service call, with an optional message.
 */
package quabelia.architecture.network.exception;

public class HttpServiceException extends Exception{
	private static final long serialVersionUID = 1L;
	public HttpServiceException() {
		super();
	}
	public HttpServiceException(String message) {
		super(message);
	}
}
