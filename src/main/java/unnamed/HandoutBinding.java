/*
 * Holds the handout screen's views after one pass over the inflated layout. The included
 * empty-state binding takes slot 1, and the back button and list take slots 2 and 3. Each is cast
 * from the array that mapBindings fills.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.apcon2022.R;

/** Binding of activity_handout: the back button, the handout list and the empty state; the mapper builds it as ActivityHandoutBinding. */
public class HandoutBinding extends PlainBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The empty state is included inside the root view (slot 0) and bound as slot 1.
        sIncludes.setIncludes(0, new String[] {"onair_empty_state"}, new int[] {1}, new int[] {R.layout.onair_empty_state});
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.handout_list, 3);
    }

    public final OnairEmptyStateBinding emptyState;
    public final View backButton;
    public final RecyclerView handoutList;

    public HandoutBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the include and the two id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HandoutBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The empty-state binding goes to the parent constructor as well as to its own field.
        super(bindingComponent, root, 0, (OnairEmptyStateBinding) views[1]);
        emptyState = (OnairEmptyStateBinding) views[1];
        backButton = (View) views[2];
        handoutList = (RecyclerView) views[3];
    }

    public static HandoutBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_handout, null, false);
    }
}
