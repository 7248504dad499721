package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one picked-image thumbnail and its binding. */
public final class GalleryViewHolder extends RecyclerView.ViewHolder {
    public final GalleryPreviewThumbnailBinding binding;

    public GalleryViewHolder(GalleryPreviewThumbnailBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
