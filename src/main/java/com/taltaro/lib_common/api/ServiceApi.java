/*
 * Declares lookups for service providers. Each method takes no arguments, returns a provider
 * interface type and carries a @Go path, in the same annotation style RouterApi uses for screens.
 * Paths are grouped by prefix, such as /login, /user, /app and /question.
 */
package com.taltaro.lib_common.api;

import com.selnotro.yifei.annotation.Go;
import com.taltaro.lib_common.service.IBindPushAliasProvider;
import com.taltaro.lib_common.service.IBuildNewOkHttpClientProvider;
import com.taltaro.lib_common.service.ICheckActiveCourseProvider;
import com.taltaro.lib_common.service.ICheckAppVersionOnlyProvider;
import com.taltaro.lib_common.service.ICheckAppVersionProvider;
import com.taltaro.lib_common.service.ICheckSelectSubjectProvider;
import com.taltaro.lib_common.service.ICourseMainFragmentProvider;
import com.taltaro.lib_common.service.IDevToolServiceProvider;
import com.taltaro.lib_common.service.IDownloadServiceProvide;
import com.taltaro.lib_common.service.ILoginSuccessSetupProvider;
import com.taltaro.lib_common.service.IQrCodeAuthProvider;
import com.taltaro.lib_common.service.IQuestionMainFragmentProvider;
import com.taltaro.lib_common.service.IShopMainFragmentProvider;
import com.taltaro.lib_common.service.ISolutionServiceProvider;
import com.taltaro.lib_common.service.IUserMainFragmentProvider;
import com.taltaro.lib_common.service.IWXAuthSucceedProvider;

public interface ServiceApi {

    //服务接口

    /**
     * 获取新建的OkhttpClient
     */
    @Go("/common/service/build/new/okhttpclient/provider")
    IBuildNewOkHttpClientProvider getBuildNewHttpClientProvider();

    @Go("/weixin/auth/succeed/provider")
    IWXAuthSucceedProvider getWXAuthSucceedProvider();

    @Go("/check/select/subject/provider")
    ICheckSelectSubjectProvider getCheckSelectSubjectProvider();

    /**
     * Separate from getCheckAppVersionOnlyProvider below: each has its own path and its own return
     * type.
     */
    @Go("/app/update/check/app/version/provider")
    ICheckAppVersionProvider getCheckAppVersionProvider();

    @Go("/login/check/active/course/provider")
    ICheckActiveCourseProvider getCheckActiveCourseProvider();

    @Go("/user/qrcode/atuh/provider")
    IQrCodeAuthProvider getQrCodeAuthProvider();

    @Go("/login/success/setup/provider")
    ILoginSuccessSetupProvider getLoginSuccessSetupProvider();

    @Go("/user/main/fragment/provider")
    IUserMainFragmentProvider getUserMainFragmentProvider();

    @Go("/course/course/main/fragment/provider")
    ICourseMainFragmentProvider getCourseMainFragmentProvider();

    @Go("/shop/shop/main/fragment/provider")
    IShopMainFragmentProvider getShopMainFragmentProvider();

    @Go("/question/main/fragment/provider")
    IQuestionMainFragmentProvider getQuestionMainFragmentProvider();

    @Go("/push/bind/alias/and/tags/provider")
    IBindPushAliasProvider getBindPushAliasProvider();

    /**
     * This path and the download one end in "imp", while the other paths end in "provider".
     */
    @Go("/app/service/devtool/imp")
    IDevToolServiceProvider getDevToolServiceProvide();

    @Go("/user/solution/service/provider")
    ISolutionServiceProvider getSolutionServiceProvider();

    /**
     * The method name getIDownloadServiceProvide and the return type IDownloadServiceProvide are
     * used as spelled.
     */
    @Go("/app/service/download/service/imp")
    IDownloadServiceProvide getIDownloadServiceProvide();

    /**
     * The only path here that does not start with a slash, unlike every other path in this
     * interface.
     */
    @Go("update/check/app/version/only/provider")
    ICheckAppVersionOnlyProvider getCheckAppVersionOnlyProvider();
}
