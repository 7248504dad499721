package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The mapper's binding of activity_handout, which the handouts screen reads as HandoutBinding. */
public class ActivityHandoutBinding extends HandoutBinding {
    public ActivityHandoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
