/*
 * Declares an okio Sink that is also a NIO WritableByteChannel. Its write methods return a
 * BufferedSink so calls can be chained, and buffer(), emit() and outputStream() give other ways to
 * reach the same data path.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface BufferedSink extends Sink, WritableByteChannel {
  BufferedSink writeByteString(ByteString bytes);

  BufferedSink write(byte[] source);

  BufferedSink write(byte[] source, int offset, int byteCount);

  BufferedSink writeDecimalLong(long value);

  BufferedSink writeHexadecimalLong(long value);

  BufferedSink writeByte(int value);

  BufferedSink writeShort(int value);

  BufferedSink writeInt(int value);

  BufferedSink writeUtf8(String text);

  long writeAll(Source source);

  @Override
  void flush();

  BufferedSink emit();

  Buffer buffer();

  OutputStream outputStream();
}
