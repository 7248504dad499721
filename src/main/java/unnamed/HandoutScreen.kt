/*
 * Fills the handouts screen. HandoutRunnable reads the activity's documents and either shows the
 * empty state or hands a name-sorted list to DocumentAdapter. Its rows report taps back to the
 * activity, which is the listener.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.apcon2022.R
import com.zoho.backstage.activity.HandoutActivity
import com.zoho.backstage.model.onAir.Documents
import io.reactivex.functions.Consumer

/** A room's handouts by name; a tap goes to the listener. */
class DocumentAdapter(private val documents: List<Documents>, private val listener: Listener) : TextListAdapter<Documents>(documents, { it.name }) {
    interface Listener {
        fun onDocumentClick(document: Documents)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The click uses the position of this bind to pick the document from the list given at
        // construction.
        holder.itemView.setOnClickListener { listener.onDocumentClick(documents[position]) }
    }
}

/** Shows the handouts screen's documents, or its empty state when there are none. */
class HandoutRunnable(private val activity: HandoutActivity) : Runnable {
    override fun run() {
        val binding = activity.binding
        if (activity.documentsById.isEmpty()) {
            binding.handoutList.hide()
            // If the empty state has no model yet, neither the message nor the visibility is set.
            binding.emptyState.model?.message?.set(activity.getString(R.string.handout_empty))
            binding.emptyState.model?.visible?.set(true)
        } else {
            // Sorted by name, so names "b" and "a" show as a, then b. The activity receives each
            // tap.
            binding.handoutList.adapter = DocumentAdapter(activity.documentsById.values.sortedBy { it.name }, activity)
        }
    }
}

class BackClickListener(private val activity: HandoutActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}

/** With the storage permission granted, downloads the document. */
class PermissionGrantedHandler(private val activity: HandoutActivity, private val document: Documents) : Consumer<Boolean> {
    override fun accept(granted: Boolean) = activity.downloadDocument(document)
}
