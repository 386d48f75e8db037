package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name; it adds the app's layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Only this mapper is merged, so only app.binding's layouts resolve through
        // DataBindingUtil.
        addMapper(new app.binding.LayoutBinderMapper());
    }
}
