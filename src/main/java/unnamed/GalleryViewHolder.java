package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one picked-image thumbnail and its binding. */
public final class GalleryViewHolder extends RecyclerView.ViewHolder {
    public final GalleryPreviewThumbnailBinding2 binding;

    public GalleryViewHolder(GalleryPreviewThumbnailBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
