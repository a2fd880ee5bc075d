package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil asks for every binding. It reaches the
 * mappers of the modules that are in the build (com.taltaro.shenji.DataBinderMapperImpl lists
 * them all once every module has joined).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.taltaro.lib_common.DataBinderMapperImpl());
    addMapper(new com.taltaro.module_regist_login.DataBinderMapperImpl());
    addMapper(new com.taltaro.module_mine.DataBinderMapperImpl());
    addMapper(new com.taltaro.module_app_sign.DataBinderMapperImpl());
  }
}
