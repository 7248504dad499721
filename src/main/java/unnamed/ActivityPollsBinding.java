/*
 * Binds the polls screen through mapBindings, which fills four slots. The empty-state include
 * under the root becomes a nested binding in slot 1, passed to the base and kept in emptyState.
 * The back button and the poll list fill slots 2 and 3.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.apcon2022.R;

/** Binding of activity_polls: the back button, the poll list and the empty state. */
public class ActivityPollsBinding extends PlainBinding {
    /**
     * Four slots: root, include, back button and list. The count must match the 4 given to
     * mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Included under slot 0, the root; its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"onair_empty_state"}, new int[] {1}, new int[] {R.layout.onair_empty_state});
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.poll_list, 3);
    }

    public final OnairEmptyStateBinding emptyState;
    public final View backButton;
    public final RecyclerView pollList;

    public ActivityPollsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPollsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (OnairEmptyStateBinding) views[1]);
        emptyState = (OnairEmptyStateBinding) views[1];
        backButton = (View) views[2];
        pollList = (RecyclerView) views[3];
    }

    public static ActivityPollsBinding inflate(LayoutInflater inflater) {
        // Left detached, with no parent, for the caller to attach.
        return DataBindingUtil.inflate(inflater, R.layout.activity_polls, null, false);
    }
}
