/*
 * Shows a list of image URIs as thumbnails in a RecyclerView. Each row inflates a
 * GalleryPreviewThumbnailBinding, and Glide loads the URI at the row's position into the thumbnail
 * image with center cropping. Two click listeners are wired to each row: one gets the holder and
 * the shared selection LiveData, the other gets the holder and this adapter. The item count is
 * read live from the URI list, so changes to that list must be reported to the adapter.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.apcon2022.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryPreviewAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final List<Uri> uris;
   public final MutableLiveData<Integer> selectionState;
   public final LiveData<Integer> positionObserver;
   public final LayoutInflater inflater;

   /**
    * Only uris is null-checked; context must also be non-null because it is used at once to get
    * the inflater and later for Glide.
    */
   public GalleryPreviewAdapter(Context context, List<Uri> uris, MutableLiveData<Integer> selectionState, LiveData<Integer> positionObserver) {
      super();
      Intrinsics.checkNotNullParameter(uris, "uris");
      this.context = context;
      this.uris = uris;
      this.selectionState = selectionState;
      this.positionObserver = positionObserver;
      // Fetched once and reused for every row created in onCreateViewHolder.
      this.inflater = ContextUtils.getLayoutInflater(this.context);
   }

   @Override
   public int getItemCount() {
      return this.uris.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Passing false for attach leaves adding the row to the parent to RecyclerView, which
      // requires it.
      GalleryPreviewThumbnailBinding binding = GalleryPreviewThumbnailBinding.inflate(this.inflater, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
      return new GalleryViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Holders only come from onCreateViewHolder, so the cast to GalleryViewHolder holds.
      GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      ViewDataBinding binding = holder.binding;
      // A new listener is made on every bind so it always refers to the holder now showing this
      // position.
      BindingUtils.setListener(binding, new ThumbnailClickListener(this.context, holder, this.selectionState));
      // The position indexes uris directly, so it must be below getItemCount.
      Glide.with(this.context).load(this.uris.get(position)).centerCrop().into(holder.binding.thumbnailImage);
      holder.binding.selectionView.setOnClickListener(new ThumbnailSelectionListener(holder, this));
      // Runs the binding's pending updates now, so the listener set above is applied before the
      // row is drawn.
      holder.binding.executePendingBindings();
   }
}
