/*
 * Decompresses DEFLATE data: read pulls compressed bytes from a BufferedSource, hands the source's
 * head segment directly to a java.util.zip.Inflater, and writes inflated bytes into the sink
 * Buffer's writable tail segment. readOrInflate does one step and returns 0 when the inflater
 * needs more input, and read repeats it until bytes come out, the stream ends, or the source runs
 * dry. bufferBytesHeldByInflater links successive steps, so source bytes are skipped only after
 * the inflater has consumed them.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import kotlin.jvm.internal.Intrinsics;
import okio.Timeout;

public final class InflaterSource implements Source {
    public final Inflater inflater;
    public final BufferedSource source;

    public InflaterSource(BufferedSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    /**
     * Wraps a plain Source in RealBufferedSource so readOrInflate can reach its head segment and
     * skip the bytes it has consumed.
     */
    public InflaterSource(Source source, Inflater inflater) {
        this.source = new RealBufferedSource(source);
        this.inflater = inflater;
    }

    /**
     * Set once by close; readOrInflate throws IllegalStateException after it.
     */
    public boolean closed;

    // bytes of the source's head segment currently handed to the inflater
    public int bufferBytesHeldByInflater;

    @Override
    public long read(Buffer buffer, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "sink");
        // A return of 0 from readOrInflate means the inflater needs more input, so loop while the
        // source has data. If the source runs out before the stream finishes, that is an
        // EOFException.
        do {
            long inflateToSink = readOrInflate(buffer, byteCount);
            if (inflateToSink > 0) {
                return inflateToSink;
            }
            // No output from a finished inflater, or from one waiting for a preset dictionary,
            // ends the stream with -1 instead of reading more input.
            if (this.inflater.finished() || this.inflater.needsDictionary()) {
                return -1;
            }
        } while (!this.source.exhausted());
        throw new EOFException("source exhausted prematurely");
    }

    public final long readOrInflate(Buffer buffer, long byteCount) throws IOException {
        // Checks run in this order: a negative count throws even on a closed source, and a count
        // of 0 returns 0 without touching the sink or the inflater.
        if (byteCount < 0) {
            throw new IllegalArgumentException(StringBuilders.newBuilder("byteCount < 0: ").append(byteCount).toString());
        } else if (this.closed) {
            throw new IllegalStateException("closed");
        } else if (byteCount == 0) {
            return 0;
        } else {
            try {
                Segment writableSegment = buffer.writableSegment(1);
                // Output is capped at the free space left in the tail segment; with byteCount 4096
                // and 1000 bytes free, at most 1000 bytes are inflated in this step.
                int min = (int) Math.min(byteCount, Segment.SIZE - writableSegment.limit);
                // New input is given only after the inflater has used up the last; the head
                // segment's bytes stay in the source and are only counted here, not skipped yet.
                if (this.inflater.needsInput() && !this.source.exhausted()) {
                    Segment segment = this.source.buffer().head;
                    Intrinsics.checkNotNull(segment);
                    this.bufferBytesHeldByInflater = segment.limit - segment.pos;
                    this.inflater.setInput(segment.data, segment.pos, this.bufferBytesHeldByInflater);
                }
                int inflate = this.inflater.inflate(writableSegment.data, writableSegment.limit, min);
                if (this.bufferBytesHeldByInflater != 0) {
                    // Skips only what the inflater consumed and leaves the rest for the next call.
                    // For example, with 8192 held and 3000 remaining, 5192 bytes are skipped and
                    // 3000 stay held.
                    int remaining = this.bufferBytesHeldByInflater - this.inflater.getRemaining();
                    this.bufferBytesHeldByInflater -= remaining;
                    this.source.skip(remaining);
                }
                if (inflate > 0) {
                    writableSegment.limit += inflate;
                    buffer.size = buffer.size + inflate;
                    return inflate;
                }
                // A segment that received no bytes is unlinked and returned to SegmentPool, so the
                // sink keeps no empty segment.
                if (writableSegment.pos == writableSegment.limit) {
                    buffer.head = writableSegment.pop();
                    SegmentPool.recycle(writableSegment);
                }
                return 0;
            } catch (DataFormatException e) {
                // Corrupt compressed data surfaces as an IOException, the error type that read
                // declares.
                throw new IOException(e);
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Repeated close calls do nothing; the inflater is ended before the wrapped source is
        // closed.
        if (!this.closed) {
            this.inflater.end();
            this.closed = true;
            this.source.close();
        }
    }

    @Override
    public Timeout timeout() {
        return this.source.timeout();
    }
}
