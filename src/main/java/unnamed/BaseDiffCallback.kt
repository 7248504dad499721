package unnamed

import androidx.recyclerview.widget.DiffUtil

/** Diff callback over two lists; subclasses compare the items. */
abstract class BaseDiffCallback<T>(val oldList: List<T>, val newList: List<T>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size
}
