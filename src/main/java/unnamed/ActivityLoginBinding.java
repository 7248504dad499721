/*
 * Gives the login screen typed access to its three views. mapBindings fills a four-slot array by
 * the numbers in sViewsWithIds, with slot 0 being the root. The private constructor then casts
 * slots 1 to 3 into the fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.apcon2022.R;

/** Binding of activity_login: the e-mail field, the code field and the button that sends them. */
public class ActivityLoginBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.email_field, 1);
        sViewsWithIds.put(R.id.code_field, 2);
        sViewsWithIds.put(R.id.continue_button, 3);
    }

    public final EditText emailField;
    public final EditText codeField;
    public final View continueButton;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three views with ids. The null includes argument means no
        // nested layout is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        emailField = (EditText) views[1];
        codeField = (EditText) views[2];
        continueButton = (View) views[3];
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // The root is not attached to any parent, so the caller must attach it. activity_login
        // must map to this class, or the cast fails.
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
    }
}
