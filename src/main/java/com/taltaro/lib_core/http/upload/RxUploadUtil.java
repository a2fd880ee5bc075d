package com.taltaro.lib_core.http.upload;

import com.taltaro.lib_core.base.App;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Posts files and values as multipart form data to a path of the API host, through the app's
 * Retrofit (so the session travels with it). The raw answer is parsed by {@link UploadObserver}.
 */
public class RxUploadUtil {

    interface UploadApi {
        @Multipart
        @POST
        Observable<ResponseBody> upload(@Url String url, @Part List<MultipartBody.Part> parts);
    }

    public static Observable<ResponseBody> uploadFile(String url, UploadParam... params) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (UploadParam param : params) {
            if (param.file != null) {
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), param.file);
                parts.add(MultipartBody.Part.createFormData(param.name, param.file.getName(), body));
            } else {
                parts.add(MultipartBody.Part.createFormData(param.name, param.value));
            }
        }
        return App.getRetrofit(UploadApi.class).upload(url, parts);
    }
}
