/*
 * Wraps a stream and counts every byte read through it. When the stream ends before expectedLength
 * bytes have arrived, the read that hits the end throws an IOException.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {
  public final long expectedLength;

  public int bytesRead;

  public static InputStream wrap(InputStream in, long expectedLength) {
    return new LengthLimitedInputStream(in, expectedLength);
  }

  public LengthLimitedInputStream(InputStream in, long expectedLength) {
    super(in);

    this.expectedLength = expectedLength;
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports the larger of the bytes still expected and what the wrapped stream offers: expected
    // 100, read 40, in.available() 10 gives 60.
    return (int) Math.max(expectedLength - bytesRead, in.available());
  }

  @Override
  public synchronized int read() throws IOException {
    int read = super.read();
    // A byte counts as 1 and end of stream as -1, so the shortfall check runs.
    recordBytes(read >= 0 ? 1 : -1);
    return read;
  }

  @Override
  public int read(byte[] b) throws IOException {
    // Delegates to the three-argument overload, where the bytes get counted.
    return read(b, 0, b.length);
  }

  @Override
  public synchronized int read(byte[] b, int offset, int length) throws IOException {
    return recordBytes(super.read(b, offset, length));
  }

  // Adds to the count of bytes read; at end of stream, fails if fewer bytes than expected arrived.
  public final int recordBytes(int bytesRead) throws IOException {
    if (bytesRead >= 0) {
      this.bytesRead += bytesRead;
    } else if (expectedLength - this.bytesRead > 0) {
      throw new IOException(
          "Failed to read all expected data, expected: "
              + expectedLength
              + ", but read: "
              + this.bytesRead);
    }
    return bytesRead;
  }
}
