package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up: hands every lookup to the app's own mapper (which adds the
 * library mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.iflytek.docs.DataBinderMapperImpl());
  }
}
