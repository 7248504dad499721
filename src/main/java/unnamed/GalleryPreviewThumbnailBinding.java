/*
 * Binds one picked-image thumbnail to a ThumbnailClickListener that both handles its tap and tells
 * whether it is selected. setListener stores the listener and reports the change. bind then reads
 * it to wire the click and to show or hide the selection view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.apcon2022.R;
import com.zoho.backstage.BR;

/** Binding of gallery_preview_thumbnail: a picked image, marked while it is the selected one. */
public class GalleryPreviewThumbnailBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.thumbnail_image, 1);
        sViewsWithIds.put(R.id.selection_view, 2);
    }

    public final ImageView thumbnailImage;
    public final View selectionView;
    protected ThumbnailClickListener mListener;

    public GalleryPreviewThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the root, 1 the image, 2 the selection view. There are no included
        // layouts, hence null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GalleryPreviewThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        thumbnailImage = (ImageView) views[1];
        selectionView = (View) views[2];
    }

    public static GalleryPreviewThumbnailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.gallery_preview_thumbnail, parent, attachToParent);
    }

    public ThumbnailClickListener getListener() {
        return mListener;
    }

    public void setListener(ThumbnailClickListener listener) {
        mListener = listener;
        changed(BR.listener);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (variableId != BR.listener) {
            return false;
        }
        setListener((ThumbnailClickListener) variable);
        return true;
    }

    @Override
    protected void bind() {
        // Read once so the click target and the selection check use the same listener.
        ThumbnailClickListener listener = mListener;
        thumbnailImage.setOnClickListener(listener);
        // A null listener counts as unselected, so the mark stays GONE until a listener reports
        // isSelected.
        selectionView.setVisibility(listener != null && listener.isSelected() ? View.VISIBLE : View.GONE);
    }
}
