/*
 * Byte buffer whose toString decodes the collected bytes in the charset of the LineReader passed
 * in, leaving out one trailing carriage-return byte.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

class LineTrimmingOutputStream extends ByteArrayOutputStream {
   /**
    * Only its charset is read, once per toString call.
    */
   final LineReader charsetHolder;

   LineTrimmingOutputStream(LineReader reader, int initialSize) {
      super(initialSize);
      this.charsetHolder = reader;
   }

   @Override
   public String toString() {
      String value;
      int i;

      // drop a trailing carriage return
      if (this.count > 0 && this.buf[this.count - 1] == 13) {
         i = this.count - 1;
      } else {
         i = this.count;
      }
      try {
         value = new String(this.buf, 0, i, charsetHolder.charset.name());
      } catch (UnsupportedEncodingException e) {
        // The name comes from an existing Charset object, so the lookup is expected to succeed; a
        // failure surfaces as an error rather than as a returned value.
        throw new AssertionError(e);
      }
      return value;
   }
}
