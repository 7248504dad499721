package androidx.databinding;

/** The app-level mapper that DataBindingUtil loads: this module's mapper and what it depends on. */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zoho.backstage.DataBinderMapperImpl());
    }
}
