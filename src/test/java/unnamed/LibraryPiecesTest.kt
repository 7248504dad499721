/*
 * Tests lower-level pieces the app builds on: UPC-E row decoding, an InflaterSource over a chunked
 * upstream, animation keyframe parsing with dp scaling, a bitmap drawable decoder, and a generator
 * that fetches data from cached files. Each test builds its input by hand, such as a bar row from
 * module widths, deflated random bytes, JSON keyframes, a PNG or a disk cache entry, and checks
 * both the decoded result and the rejections.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.bumptech.glide.GlideContext
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.resource.file.FileDecoder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTargetFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.stream.JsonReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.StringReader
import java.util.zip.Deflater
import java.util.zip.Inflater
import kotlin.random.Random
import okio.Timeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    /** A UPC-E row, two pixels a module: quiet zone, start guard, six digits (bit 5 - x of parity set: even), end guard. */
    private fun upcERow(digits: String, parity: Int): BitMatrixRow {
        // Widths of the space, bar, space and bar for each digit 0 to 9 in the odd set; an even
        // digit uses the same widths reversed.
        val odd = listOf("3211", "2221", "2122", "1411", "1132", "1231", "1114", "1312", "1213", "3112")
        // Runs alternate from a space: three modules of quiet zone, then bar, space and bar as the
        // start guard.
        val runs = mutableListOf(3, 1, 1, 1)
        digits.forEachIndexed { x, c ->
            val code = odd[c - '0'].let { if (parity shr (5 - x) and 1 == 1) it.reversed() else it }
            runs += code.map { it - '0' }
        }
        runs += listOf(1, 1, 1, 1, 1, 1, 3)
        // Each run becomes width × 2 pixels, with even indexes white and odd indexes black.
        return BitMatrixRow(runs.flatMapIndexed { i, w -> List(w * 2) { i % 2 == 1 } }.toBooleanArray())
    }

    @Test
    fun upcEReaderDecodesRowsAndRejectsBadParityAndChecksums() {
        // The parity pattern carries the number system and check digit, so 0x26 yields 0 and 5 and
        // 0x31 yields 0 and 3.
        assertEquals("01234565", UpcEReader().decodeRow(upcERow("123456", 0x26)))
        assertEquals("01234523", UpcEReader().decodeRow(upcERow("123452", 0x31)))
        // 0x3F matches no number-system and check-digit pattern, so nothing is found; 123457 with
        // 0x26 fails the checksum and is a format error instead.
        assertThrows(NotFoundException::class.java) { UpcEReader().decodeRow(upcERow("123456", 0x3F)) }
        assertThrows(FormatException::class.java) { UpcEReader().decodeRow(upcERow("123457", 0x26)) }
    }

    @Test
    fun inflaterSourceInflatesSegmentBySegmentAndFailsOnTruncatedInput() {
        // The seeded Random makes the 30000 bytes the same on every run, and 40000 bytes leaves
        // room for random data that barely compresses.
        val data = Random(1).nextBytes(30000)
        val deflater = Deflater().apply { setInput(data); finish() }
        val out = ByteArray(40000)
        val deflated = out.copyOf(deflater.deflate(out))
        fun inflate(bytes: ByteArray): ByteArray {
            var pos = 0
            val source = InflaterSource(object : Source {
                override fun read(sink: Buffer, byteCount: Long): Long {
                    if (pos == bytes.size) return -1
                    // Handing over at most 1000 bytes per read forces inflation across many
                    // upstream chunks, while the consumer asks for up to 5000 at a time.
                    val n = minOf(1000, bytes.size - pos)
                    sink.write(bytes, pos, n)
                    pos += n
                    return n.toLong()
                }
                override fun timeout() = Timeout.NONE
                override fun close() {}
            }, Inflater())
            val sink = Buffer()
            while (source.read(sink, 5000) != -1L) continue
            source.close()
            return sink.readByteArray()
        }
        assertArrayEquals(data, inflate(deflated))
        // Half the deflated input runs out before the inflater finishes, which the source reports
        // as EOFException.
        assertThrows(EOFException::class.java) { inflate(deflated.copyOf(deflated.size / 2)) }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun animationFactoryParsesKeyframesAndScalesDpValues() {
        fun json(text: String) = JsonReader(StringReader(text))
        val c = AnimationComposition()
        val dp = AnimationFactory.createAnimatableSet(json("""{"a":1,"k":[{"t":0,"s":[10]},{"t":30,"s":[20],"h":1}]}"""), c).keyframes
        // The first keyframe goes from 10 to 20 dp, doubled to 20 and 40, ending at frame 30; the
        // final keyframe starts and ends at 40 with no end frame.
        assertEquals(listOf(20f, 40f, 30f, 40f, 40f, null), dp.flatMap { listOf(it.startValue, it.endValue, it.endFrame) })
        // With false, 10 stays 10 even at density 2.
        assertEquals(10f, AnimationFactory.createAnimatable(json("""{"k":10}"""), c, false).keyframes[0].endValue)
        // Int keyframes round 2.6 to 3, and float array keyframes below keep 100 and 50 unscaled.
        assertEquals(3, AnimationFactory.createIntKeyframes(json("""{"k":[2.6]}"""), c).keyframes[0].startValue)
        assertArrayEquals(floatArrayOf(100f, 50f), AnimationFactory.createFloatKeyframes(json("""{"k":[100,50]}"""), c).keyframes[0].startValue, 0f)
        val shape = """{"k":{"c":true,"v":[[0,0],[10,0],[10,5]],"i":[[0,0],[0,0],[0,0]],"o":[[0,0],[0,0],[0,0]]}}"""
        val bounds = RectF().also { AnimationFactory.createPathKeyframes(json(shape), c).keyframes[0].startValue.computeBounds(it, true) }
        // Path points are doubled, so a triangle reaching (10, 5) has bounds of 20 by 10.
        assertEquals(RectF(0f, 0f, 20f, 10f), bounds)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bitmapDrawableDecoderSetsBoundsOrReturnsNull() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val decoder = BitmapDrawableDecoder(RuntimeEnvironment.getApplication().resources)
        val drawable = decoder.decode(ByteArrayInputStream(png.toByteArray())) as BitmapDrawable
        // The drawable's bounds take the bitmap's 6 × 4 size, and bytes that are not an image give
        // null.
        assertEquals(Rect(0, 0, 6, 4), drawable.bounds)
        assertNull(decoder.decode(ByteArrayInputStream("not an image".toByteArray())))
    }

    @Test
    fun cachedFileSourceGeneratorFetchesTheFirstKeyWithACachedFile() {
        val app = RuntimeEnvironment.getApplication()
        // Only a File-to-File unit loader and a file decoder are registered, so the cached file
        // itself is passed on as the data.
        val registry = Registry().append(File::class.java, File::class.java, UnitModelLoader.Factory.getInstance<File>())
            .append(File::class.java, File::class.java, FileDecoder())
        val glideContext = GlideContext(app, LruArrayPool(), { registry }, ImageViewTargetFactory(), { RequestOptions() },
            emptyMap(), emptyList(), unused(), unused(), Log.ERROR)
        val signature = ObjectKey("v1")
        val diskCache = DiskLruCacheWrapper.create(File(app.cacheDir, "data"), 1L shl 20)
        // Only the key "second" under signature v1 has an entry, and the writer returns true so
        // the entry is kept.
        diskCache.put(DataCacheKey(ObjectKey("second"), signature)) { it.writeText("cached"); true }
        val helper = DecodeHelper(glideContext, "model", 10, 10, Options(), Priority.HIGH, signature, File::class.java, File::class.java, diskCache)
        val reports = mutableListOf<Any?>()
        val callback = object : DataFetcherGenerator.FetcherCallback {
            override fun onDataFetcherReady(sourceKey: Key?, data: Any?, fetcher: DataFetcher<*>?, dataSource: DataSource?, attemptedKey: Key?) {
                reports.addAll(listOf(sourceKey, (data as File).readText(), dataSource, attemptedKey))
            }
            override fun onDataFetcherFailed(attemptedKey: Key?, e: Exception?, fetcher: DataFetcher<*>?, dataSource: DataSource?) {
                reports.add(e)
            }
        }
        // Keys are tried in order: "first" has no cached file, so "second" is fetched and reported
        // with its text, DATA_DISK_CACHE and itself as the attempted key; with only "first",
        // startNext returns false.
        assertTrue(CachedFileSourceGenerator(listOf(ObjectKey("first"), ObjectKey("second")), helper, callback).startNext())
        assertEquals(listOf(ObjectKey("second"), "cached", DataSource.DATA_DISK_CACHE, ObjectKey("second")), reports)
        assertFalse(CachedFileSourceGenerator(listOf<Key>(ObjectKey("first")), helper, callback).startNext())
    }

    /** The engine and experiments, which a generator's GlideContext never reads. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(): T = null as T
}
