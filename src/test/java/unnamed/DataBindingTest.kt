/*
 * Checks the generated data binding mapper and two bindings, inflating layouts under an AppCompat
 * theme. The first test reads the mapper's layout id table by reflection, inflates every listed
 * layout and expects the binding class name to follow from the layout name, except for two layouts
 * mapped to other classes; it also checks how the mapper answers a mismatched tag, an unhandled
 * layout and a missing tag. The other tests bind a section header view model and drive a gallery
 * preview list through measure and layout to read its selection marks.
 */
package unnamed

import android.net.Uri
import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apcon2022.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /**
     * The AppCompat theme lets layouts that refer to theme attributes inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
    private val inflater = LayoutInflater.from(context)

    private val mapperClass = com.zoho.backstage.DataBinderMapperImpl::class.java

    @Test
    fun mapperBuildsEachLayoutsBindingAndRejectsOthers() {
        // layoutIdToIndex is static, so the field is read with a null receiver.
        val ids = mapperClass.getField("layoutIdToIndex").get(null) as SparseIntArray
        val odd = mapOf("drawer_header" to "UserProfileItemBinding", "item_poll_result" to "SectionHeaderBinding")
        assertEquals(124, ids.size())
        for (i in 0 until ids.size()) {
            val name = context.resources.getResourceEntryName(ids.keyAt(i))
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, ids.keyAt(i), null, false)
            // Each underscore part is capitalised and joined, so a layout named item_poll would
            // give ItemPollBinding, unless the name is listed in odd.
            val expected = odd[name] ?: name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            // The layout name is the assertion message, so a failure names the layout at fault.
            assertEquals(name, expected, binding.javaClass.simpleName)
        }
        val mapper = mapperClass.getDeclaredConstructor().newInstance() as DataBinderMapper
        val view = FrameLayout(context).apply { tag = "layout/progress_dialog_0" }
        // A layout the mapper does not handle gives null, while a handled layout whose view tag
        // names another layout throws.
        assertNull(mapper.getDataBinder(null, view, R.layout.loader_dialog))
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.activity_chat) }
        view.tag = null
        // With no tag at all the mapper throws with exactly this message.
        val untagged = assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.progress_dialog) }
        assertEquals("view must have a tag", untagged.message)
    }

    @Test
    fun sectionHeaderShowsTitleSubtitleAndList() {
        // Built the way DataBinderMapperImpl builds it for item_poll_result.
        val binding = SectionHeaderBinding(null, inflater.inflate(R.layout.item_poll_result, null))
        val adapter = SectionAdapter(listOf("Yes", "No"))
        binding.setVariable(2, SectionHeaderViewModel(SectionModel.SectionTitle("Which track?"), "12 votes", adapter))
        // setVariable only queues the change; executePendingBindings applies it so the views can
        // be read at once.
        binding.executePendingBindings()
        assertEquals("Which track?", binding.titleView.text.toString())
        assertEquals("12 votes", binding.subtitleView.text.toString())
        assertSame(adapter, binding.recyclerView.adapter)
    }

    @Test
    fun galleryPreviewShowsEachPickedImageAndMarksTheSelectedOne() {
        // The same LiveData is passed twice, so the value a click writes is the value the adapter
        // reads to mark the selection; it starts at position 1.
        val selection = MutableLiveData(1)
        val uris = (1..3).map { Uri.parse("file:///sdcard/picked$it.jpg") }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = GalleryPreviewAdapter(context, uris, selection, selection)
        }
        fun marks(): List<Int> {
            // A detached RecyclerView creates no children until it is measured and laid out; 800
            // px is tall enough for all three rows to be read.
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 400, 800)
            return (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as GalleryViewHolder).binding.selectionView.visibility }
        }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), marks())
        (list.findViewHolderForAdapterPosition(2) as GalleryViewHolder).binding.thumbnailImage.performClick()
        assertEquals(2, selection.value)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), marks())
    }
}
