package unnamed;

import android.view.View;

/** Tap on a thumbnail's selection mark: selects that image again and redraws the marks. */
public final class ThumbnailSelectionListener implements View.OnClickListener {
    private final GalleryViewHolder holder;
    private final GalleryPreviewAdapter adapter;

    public ThumbnailSelectionListener(GalleryViewHolder holder, GalleryPreviewAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.selectionState.setValue(holder.getBindingAdapterPosition());
        adapter.notifyDataSetChanged();
    }
}
