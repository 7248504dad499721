/*
 * Keeps the single view of a session user's row, its video surface, found by id when the binding
 * is made.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.apcon2022.R;

/** Binding of item_session_user: the surface that shows a session user's video. */
public class ItemSessionUserBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_surface, 1);
    }

    public final View userSurface;

    public ItemSessionUserBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root and 1 the surface, as the id table says. There are no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemSessionUserBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        userSurface = (View) views[1];
    }
}
