/*
 * Shows a list of strings in a RecyclerView, one TextView per item. The list is kept as given
 * rather than copied, so the count and the bound text follow whatever it holds.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The list under a section header: one line of text per item. */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> items;

    public SectionAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item view is a bare TextView with no layout parameters or styling. The holder is an
        // anonymous subclass because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }
}
