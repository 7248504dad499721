/*
 * Sets the toolbar's title from the page model on each binding pass. The title is read through
 * getTitle() without observing it, so it changes only when a new model is set or the binding is
 * invalidated.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.apcon2022.R;
import com.zoho.backstage.BR;

/** Binding of page_app_bar: the toolbar that shows the current page's title. */
public class PageAppBarBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public final Toolbar toolbar;
    protected ToolbarPageModel mPageModel;

    public PageAppBarBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, and the toolbar's id sits at slot 1, which the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private PageAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        toolbar = (Toolbar) views[1];
    }

    public ToolbarPageModel getPageModel() {
        return mPageModel;
    }

    public void setPageModel(ToolbarPageModel pageModel) {
        mPageModel = pageModel;
        changed(BR.pageModel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only pageModel is accepted; a value of another type fails at the cast.
        if (variableId != BR.pageModel) {
            return false;
        }
        setPageModel((ToolbarPageModel) variable);
        return true;
    }

    @Override
    protected void bind() {
        ToolbarPageModel pageModel = mPageModel;
        // A null model clears the title instead of keeping the previous one.
        toolbar.setTitle(pageModel != null ? pageModel.getTitle() : null);
    }
}
