/*
 * Gives the questions screen typed access to its input, anonymous check box, progress bar and send
 * button. mapBindings fills five slots by sViewsWithIds, with slot 0 being the root and no
 * includes. The private constructor then casts slots 1 to 4 into the fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.apcon2022.R;

/** Binding of activity_questions: the question input, the anonymous flag, the send button and its progress. */
public class ActivityQuestionsBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.question_edit_text, 1);
        sViewsWithIds.put(R.id.anonymous_check_box, 2);
        sViewsWithIds.put(R.id.activity_question_send_msg_pb, 3);
        sViewsWithIds.put(R.id.send_button, 4);
    }

    public final EditText questionEditText;
    public final CheckBox anonymousCheckBox;
    public final ProgressBar activityQuestionSendMsgPb;
    public final Button sendButton;

    public ActivityQuestionsBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        questionEditText = (EditText) views[1];
        anonymousCheckBox = (CheckBox) views[2];
        activityQuestionSendMsgPb = (ProgressBar) views[3];
        // The send button is read as a Button, not a plain View, so send_button in the layout must
        // be a Button or the cast throws.
        sendButton = (Button) views[4];
    }
}
