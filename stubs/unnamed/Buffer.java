// Stand-in for okio's Buffer: bytes in a circular list of segments, head first.
package unnamed;

import java.io.EOFException;
import okio.Timeout;

public final class Buffer implements BufferedSource {
    public Segment head;
    public long size;

    /** Returns the tail segment, or a new one linked in when the tail has less room than asked. */
    public Segment writableSegment(int minimumCapacity) {
        if (head == null) {
            head = SegmentPool.take();
            head.next = head;
            head.prev = head;
            return head;
        }
        Segment tail = head.prev;
        // Unlike okio, which also starts a new segment when the tail is shared and rejects
        // capacities outside 1 to Segment.SIZE, this stub checks only the room left.
        return tail.limit + minimumCapacity > Segment.SIZE ? tail.push(SegmentPool.take()) : tail;
    }

    public Buffer write(byte[] source, int offset, int byteCount) {
        for (int end = offset + byteCount; offset < end; ) {
            Segment tail = writableSegment(1);
            int n = Math.min(end - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, n);
            tail.limit += n;
            offset += n;
            size += n;
        }
        return this;
    }

    public byte[] readByteArray() throws EOFException {
        byte[] result = new byte[(int) size];
        for (int i = 0; i < result.length; ) {
            int n = head.limit - head.pos;
            System.arraycopy(head.data, head.pos, result, i, n);
            i += n;
            skip(n);
        }
        return result;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws EOFException {
        if (size == 0) {
            return -1;
        }
        long total = Math.min(byteCount, size);
        for (long left = total; left > 0; ) {
            int n = (int) Math.min(left, head.limit - head.pos);
            sink.write(head.data, head.pos, n);
            skip(n);
            left -= n;
        }
        return total;
    }

    @Override
    public boolean exhausted() {
        return size == 0;
    }

    @Override
    public Buffer buffer() {
        return this;
    }

    /** Drops byteCount bytes from the head, recycling the segments it empties. */
    @Override
    public void skip(long byteCount) throws EOFException {
        // This stub throws before dropping any bytes, whereas okio's Buffer drops what it holds
        // and then throws EOFException.
        if (byteCount > size) {
            throw new EOFException();
        }
        while (head != null && (byteCount > 0 || head.pos == head.limit)) {
            int n = (int) Math.min(byteCount, head.limit - head.pos);
            head.pos += n;
            size -= n;
            byteCount -= n;
            if (head.pos == head.limit) {
                Segment done = head;
                head = done.pop();
                SegmentPool.recycle(done);
            }
        }
    }

    @Override
    public void close() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }
}
