/*
 * Abstract data binding that holds a profile header's views as public final fields and the profile
 * view model as a protected field for subclasses to bind from. The constructor passes the
 * component, root and local field count to ViewDataBinding. It then stores each view exactly as
 * given, so the subclass decides which view fills which slot.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.view.ZTextView;
import com.zoho.backstage.view.imageView.AvatarView;

/** The binding of drawer_header: its nine bound views and the profile view model (variable id 2). */
public abstract class ProfileBindingBase extends ViewDataBinding {
    public final AvatarView avatarView;
    public final View accountSection;
    public final View overlayView;
    public final ZTextView ticketsButton;
    public final ConstraintLayout contentLayout;
    public final ZTextView joinButton;
    public final ZTextView titleView;
    public final ImageView profileImage;
    public final ZTextView settingsButton;
    /**
     * The constructor never sets this, so it stays null until subclass code assigns it, and
     * binding code must allow for null.
     */
    protected ProfileViewModel viewModel;

    /**
     * localFieldCount is the number of observable fields the binding tracks; it goes unchanged to
     * ViewDataBinding.
     */
    protected ProfileBindingBase(DataBindingComponent component, View root, int localFieldCount, AvatarView avatarView, View accountSection,
            View overlayView, ZTextView ticketsButton, ConstraintLayout contentLayout, ZTextView joinButton, ZTextView titleView,
            ImageView profileImage, ZTextView settingsButton) {
        super(component, root, localFieldCount);
        this.avatarView = avatarView;
        this.accountSection = accountSection;
        this.overlayView = overlayView;
        this.ticketsButton = ticketsButton;
        this.contentLayout = contentLayout;
        this.joinButton = joinButton;
        this.titleView = titleView;
        this.profileImage = profileImage;
        this.settingsButton = settingsButton;
    }
}
