package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The mapper's binding of event_list, which the portal screen reads as EventListingPageBinding. */
public class EventListBinding extends EventListingPageBinding {
    public EventListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
