// Stand-in for okio's Source: a stream of bytes read into a Buffer.
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import okio.Timeout;

public interface Source extends Closeable {
    /** Moves up to byteCount bytes into sink; returns how many, or -1 at the end. */
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();
}
