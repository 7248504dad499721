/*
 * Tapping a thumbnail stores its adapter position in a shared LiveData and has the list rebind
 * every row. Each row then compares that value with its own position through isSelected to draw or
 * clear its mark, so the selection lives in the LiveData, not in the views.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

/** Makes a tapped thumbnail the selected one and has the list redraw its marks. */
public final class ThumbnailClickListener implements View.OnClickListener {
    public final Context context;
    public final GalleryViewHolder holder;
    public final MutableLiveData<Integer> selectionState;

    public ThumbnailClickListener(Context context, GalleryViewHolder holder, MutableLiveData<Integer> selectionState) {
        this.context = context;
        this.holder = holder;
        this.selectionState = selectionState;
    }

    /**
     * Null means nothing has been picked yet and reads as not selected; otherwise the stored
     * position must equal the holder's current binding position.
     */
    public boolean isSelected() {
        Integer selected = selectionState.getValue();
        return selected != null && selected == holder.getBindingAdapterPosition();
    }

    @Override
    public void onClick(View view) {
        // setValue must run on the main thread. It comes before the redraw so that rebound rows
        // already see the new position.
        selectionState.setValue(holder.getBindingAdapterPosition());
        RecyclerView.Adapter<?> adapter = holder.getBindingAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
