/*
 * Describes one upload item by name, raw bytes and content type, with a done flag that starts
 * false.
 */
package unnamed;

import java.io.File;

public class UploadFile {

	private File file;

	private final String name;

	private byte[] data;

	private String contentType;

	private boolean done;

	public UploadFile(String name, byte[] data, String contentType) {
		this.name = name;
		this.data = data;
		this.contentType = contentType;
		this.done = false;
	}

	public String getName() {
		return name;
	}

	public File getFile() {
		return file;
	}

	public byte[] getData() {
		return data;
	}

	public boolean isDone() {
		return done;
	}

	public String getContentType() {
		return contentType;
	}

}
