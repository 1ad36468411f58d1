package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's output. DataBindingUtil creates this
 * class by name; it hands every lookup to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fenrevio.shonan.DataBinderMapperImpl());
  }
}
