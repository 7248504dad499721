// Stand-in for okio's BufferedSource: a Source with its own read-ahead Buffer.
package unnamed;

import java.io.IOException;

public interface BufferedSource extends Source {
    /** True when the buffer is empty and the source has no more bytes. */
    boolean exhausted() throws IOException;

    Buffer buffer();

    void skip(long byteCount) throws IOException;
}
