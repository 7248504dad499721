/*
 * Exposes the edit-profile screen's fourteen views with ids as typed fields. The public
 * constructor has mapBindings walk the root and fill a fifteen-slot array by the numbers in
 * sViewsWithIds. The private constructor then casts slots 1 to 14 into the fields in that same
 * order. There are no included layouts, so slot 0 holds only the root, which gets no field here.
 * inflate creates the binding through DataBindingUtil.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.apcon2022.R;
import com.zoho.backstage.view.imageView.AvatarView;

/** Binding of activity_edit_profile: the avatar, its buttons and the labelled profile inputs. */
public class ActivityEditProfileBinding extends PlainBinding {
    /**
     * Each slot number must be unique, below 15, and equal to the index the private constructor
     * reads. Otherwise a field gets the wrong view or a cast fails.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.edit_button, 2);
        sViewsWithIds.put(R.id.save_button, 3);
        sViewsWithIds.put(R.id.avatar_view, 4);
        sViewsWithIds.put(R.id.avatar_button, 5);
        sViewsWithIds.put(R.id.camera_button, 6);
        sViewsWithIds.put(R.id.first_name_label, 7);
        sViewsWithIds.put(R.id.first_name_input, 8);
        sViewsWithIds.put(R.id.last_name_label, 9);
        sViewsWithIds.put(R.id.last_name_input, 10);
        sViewsWithIds.put(R.id.designation_label, 11);
        sViewsWithIds.put(R.id.designation_input, 12);
        sViewsWithIds.put(R.id.organization_label, 13);
        sViewsWithIds.put(R.id.organization_input, 14);
    }

    public final View backButton;
    public final View editButton;
    public final View saveButton;
    public final AvatarView avatarView;
    public final View avatarButton;
    public final View cameraButton;
    public final TextView firstNameLabel;
    public final EditText firstNameInput;
    public final TextView lastNameLabel;
    public final EditText lastNameInput;
    public final TextView designationLabel;
    public final EditText designationInput;
    public final TextView organizationLabel;
    public final EditText organizationInput;

    public ActivityEditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // 15 covers slot 0 for the root plus the fourteen ids. The null includes argument means no
        // nested binding is built.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ActivityEditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        backButton = (View) views[1];
        editButton = (View) views[2];
        saveButton = (View) views[3];
        // Only the avatar needs a specific type: avatar_view must be an AvatarView, or
        // construction throws ClassCastException. The buttons are read as plain Views, so any view
        // type works for them. The labels must be TextViews and the inputs EditTexts.
        avatarView = (AvatarView) views[4];
        avatarButton = (View) views[5];
        cameraButton = (View) views[6];
        firstNameLabel = (TextView) views[7];
        firstNameInput = (EditText) views[8];
        lastNameLabel = (TextView) views[9];
        lastNameInput = (EditText) views[10];
        designationLabel = (TextView) views[11];
        designationInput = (EditText) views[12];
        organizationLabel = (TextView) views[13];
        organizationInput = (EditText) views[14];
    }

    public static ActivityEditProfileBinding inflate(LayoutInflater inflater) {
        // The root is left detached with no parent, so the caller attaches it. The layout must map
        // to this class, or the implicit cast fails.
        return DataBindingUtil.inflate(inflater, R.layout.activity_edit_profile, null, false);
    }
}
