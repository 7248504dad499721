package unnamed;

import androidx.databinding.BaseObservable;

/** View model of a section header: its title, subtitle and the adapter of the list under it. */
public class SectionHeaderViewModel extends BaseObservable {
    public final SectionModel.SectionTitle title;
    public final String subtitle;
    public final SectionAdapter adapter;

    public SectionHeaderViewModel(SectionModel.SectionTitle title, String subtitle, SectionAdapter adapter) {
        this.title = title;
        this.subtitle = subtitle;
        this.adapter = adapter;
    }
}
