package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The mapper's binding of notification_badge, which the event screen reads as NotificationIconBinding. */
public class NotificationBadgeBinding extends NotificationIconBinding {
    public NotificationBadgeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
