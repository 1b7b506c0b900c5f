package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil creates: it holds the app module's mapper, and
 * through its collectDependencies the mappers of the libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galsatro.captain.DataBinderMapperImpl());
  }
}
