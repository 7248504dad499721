package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.apcon2022.R;

/** Binding of notification_badge, the alerts action view of the event screen's menu; the mapper builds it as NotificationBadgeBinding. */
public class NotificationIconBinding extends PlainBinding {
    public NotificationIconBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static NotificationIconBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.notification_badge, null, false);
    }
}
