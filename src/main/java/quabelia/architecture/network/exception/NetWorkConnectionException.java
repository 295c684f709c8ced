/*
 * Checked exception for a failed network connection, either with or without a detail message.
 */
package quabelia.architecture.network.exception;

public class NetWorkConnectionException extends Exception {
	private static final long serialVersionUID = 1L;

	public NetWorkConnectionException() {
		super();
	}

	public NetWorkConnectionException(String detailMessage) {
		super(detailMessage);
	}

}
