package com.solneto.xbqcore.net;

import com.solneto.xbqcore.BuildConfig;
import com.solneto.xbqcore.utils.CacheUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {

    private static Retrofit retrofit;

    private static String retrofitBaseUrl;

    /**
     * 接口方法在调用线程上同步执行，直接返回 ApiResponse / DataResponse
     */
    public static synchronized <T> T getService(Class<T> clazz) {
        String baseUrl = System.getProperty("xbq.base_url", BuildConfig.BASE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        String token = CacheUtils.getToken();
                        if (token != null && !token.isEmpty()) {
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(client)
                    .addCallAdapterFactory(new SyncCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit.create(clazz);
    }

    static class SyncCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            Class<?> rawType = getRawType(returnType);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    try {
                        Response<Object> response = call.execute();
                        if (response.isSuccessful() && response.body() != null) {
                            return response.body();
                        }
                        return fail(rawType, "服务器错误(" + response.code() + ")");
                    } catch (Exception e) {
                        return fail(rawType, "网络错误:" + e.getMessage());
                    }
                }
            };
        }

        private static ApiResponse fail(Class<?> rawType, String message) {
            ApiResponse response = DataResponse.class.isAssignableFrom(rawType) ? new DataResponse<>() : new ApiResponse();
            response.message = message;
            return response;
        }
    }
}
