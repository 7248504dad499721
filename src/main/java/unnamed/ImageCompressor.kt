package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException

/** Makes a picked or captured image small enough to upload. */
object ImageCompressor {
    private const val MAX_SIDE = 1024

    /** Re-encodes the image as a JPEG of at most MAX_SIDE px a side in the cache; emits its file Uri. */
    @JvmStatic
    fun compress(context: Context, uri: Uri): Single<Uri> = Single.fromCallable {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val bitmap = resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) } ?: throw IOException("not an image: $uri")
        val file = File(File(context.cacheDir, "compressed").apply { mkdirs() }, "profile_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        Uri.fromFile(file)
    }.subscribeOn(Schedulers.io())
}
