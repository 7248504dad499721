/*
 * Abstract binding for a poll result section. Subclasses pass in the three views they have already
 * found, and the base keeps them as fields beside a view model they set.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.view.ZRecyclerView;
import com.zoho.backstage.view.ZTextView;

/** Binding of item_poll_result: a section's title, subtitle and item list, and its view model. */
public abstract class ItemPollResultBinding extends ViewDataBinding {
    public final ZTextView subtitleView;
    public final ZRecyclerView recyclerView;
    public final ZTextView titleView;
    protected SectionHeaderViewModel viewModel;

    protected ItemPollResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ZTextView subtitleView, ZRecyclerView recyclerView, ZTextView titleView) {
        // localFieldCount is how many observable fields the base ViewDataBinding tracks for this
        // layout.
        super(bindingComponent, root, localFieldCount);
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
