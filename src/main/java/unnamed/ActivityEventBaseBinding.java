package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The mapper's binding of activity_event_base, which the event screen reads as EventBinding. */
public class ActivityEventBaseBinding extends EventBinding {
    public ActivityEventBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
