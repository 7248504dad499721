package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of event_list: one page of the event listing, a list of events; the mapper builds it as EventListBinding. */
public class EventListingPageBinding extends PlainBinding {
    public final RecyclerView recyclerview;

    public EventListingPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerview = (RecyclerView) root;
    }
}
