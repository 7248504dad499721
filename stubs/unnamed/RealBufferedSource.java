// Stand-in for okio's RealBufferedSource: buffers a plain Source one segment at a time.
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import okio.Timeout;

public final class RealBufferedSource implements BufferedSource {
    private final Buffer buffer = new Buffer();
    private final Source source;
    private boolean closed;

    public RealBufferedSource(Source source) {
        this.source = source;
    }

    @Override
    public Buffer buffer() {
        return buffer;
    }

    @Override
    public boolean exhausted() throws IOException {
        // Still reads after close, unlike okio, which throws IllegalStateException once the source
        // is closed.
        return buffer.size == 0 && source.read(buffer, Segment.SIZE) == -1;
    }

    @Override
    public void skip(long byteCount) throws IOException {
        while (byteCount > 0) {
            if (exhausted()) {
                throw new EOFException();
            }
            long n = Math.min(byteCount, buffer.size);
            buffer.skip(n);
            byteCount -= n;
        }
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return exhausted() ? -1 : buffer.read(sink, byteCount);
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            closed = true;
            source.close();
            buffer.skip(buffer.size);
        }
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }
}
