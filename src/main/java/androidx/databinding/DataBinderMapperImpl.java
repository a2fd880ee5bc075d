package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil asks for every binding. It reaches every
 * module's mapper through the app module's mapper (com.taltaro.shenji.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.taltaro.shenji.DataBinderMapperImpl());
  }
}
