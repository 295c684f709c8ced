package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * LineReader.java
 * 逐行读取工具类
 */

class LineReader implements Closeable {

    /** The stream. */
    private final InputStream stream;

    /**
     * Must be US-ASCII; the constructor rejects any other charset.
     */
    final Charset charset;

    /**
     * Buffered bytes; the range [position, limit) holds data not yet read.
     * <p/>
     * <strong>buffer=null</strong> if the reader has been closed.
     */
    private byte[] buffer;

    private int position;

    private int limit;

    /**
     * Constructs a new {@code LineReader} with the specified capacity.
     *
     * @param in       the Stream to read data from.
     * @param capacity the capacity of the buffered reader.
     * @param chars    the encoding used for reading.
     * @throws IllegalArgumentException if {@code capacity} is negative or the specified charset is not
     *                                  supported.
     * @throws NullPointerException     if {@code in} or {@code chars} is {@code null}.
     */
    public LineReader(InputStream in, int capacity, Charset chars) {
        // Null input or charset is rejected at once, before any state is set.
        if (in == null || chars == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only the one supported charset is accepted.
        if (!(chars.equals(StandardCharsets.US_ASCII))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        stream = in;
        charset = chars;
        buffer = new byte[capacity];
    }

    /**
     * Constructs a new {@code LineReader} with the default capacity.
     *
     * @param in       the Stream to read data from.
     * @param chars    the encoding used for reading.
     */
    public LineReader(InputStream in, Charset chars) {
        this(in, 8192, chars);
    }

    /**
     * Fills the buffer with more data.
     *
     * @throws IOException if an {@code IOException} occurs.
     */
    private void fillBuffer() throws IOException {
        // Each fill replaces the whole buffer; any bytes not yet read must be copied out before
        // this call.
        int read = stream.read(buffer, 0, buffer.length);
        // At end of stream this throws EOFException and leaves position and limit unchanged.
        if (read == -1) {
            throw new EOFException();
        }
        position = 0;
        limit = read;
    }

    /**
     * Read String line from input.
     * @return String a line.
     * @throws IOException exception.
     */
    public String readLine() throws IOException {
        // Locks on the stream so readLine and close cannot interleave.
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            int lineEnd;
            // An empty buffer is refilled first; at end of stream this throws EOFException.
            if (position >= limit) {
                fillBuffer();
            }
            // Search for LF
            for (lineEnd = position; lineEnd != limit; lineEnd++) {
                if (buffer[lineEnd] == '\n') {
                    // handle CRLF
                    int contentEnd = (lineEnd != position && buffer[lineEnd - 1] == '\r')
                            ? lineEnd - 1 : lineEnd;
                    String res = new String(buffer, position, contentEnd - position, charset.name());
                    // Reading continues after the LF.
                    position = lineEnd + 1;
                    return res;
                }
            }

            // The line runs past the buffer, so its bytes are collected here with 80 bytes of
            // extra room.
            ByteArrayOutputStream out = new LineTrimmingOutputStream(this, (limit - position) + 80);

            while (true) {
                out.write(buffer, position, limit - position);
                // Mark unfilled
                limit = -1;
                fillBuffer();
                for (lineEnd = position; lineEnd != limit; lineEnd++) {
                    if (buffer[lineEnd] == '\n') {
                        // Only bytes before the LF are added; a CR right before the LF is not
                        // removed in this loop.
                        if (lineEnd != position) {
                            out.write(buffer, position, lineEnd - position);
                        }
                        position = lineEnd + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Check if the stream has reached its end.
     *
     * @return {@code true} if this reader has reached its end, {@code false} otherwise.
     */
    public boolean hasReachedEof() {
        // True only after a fill failed at end of stream inside the long-line loop.
        return limit == -1;
    }

    /**
     * Closes this reader.
     *
     * @throws IOException exception.
     */
    @Override
    public void close() throws IOException {
        synchronized (stream) {
            // A second close does nothing; the stream is closed only once.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

}
