// Stand-in for okio's SegmentPool: a small store of unused segments.
package unnamed;

import java.util.ArrayDeque;

public final class SegmentPool {
    private static final int MAX_SEGMENTS = 8;
    private static final ArrayDeque<Segment> free = new ArrayDeque<>();

    public static synchronized Segment take() {
        Segment segment = free.poll();
        return segment != null ? segment : new Segment();
    }

    public static synchronized void recycle(Segment segment) {
        // Unlike okio, takes still-linked segments; okio throws IllegalArgumentException.
        if (free.size() < MAX_SEGMENTS) {
            segment.pos = 0;
            segment.limit = 0;
            free.push(segment);
        }
    }
}
