/*
 * Turns the shop API into Retrofit services that return RxJava Observables. A caller builds the
 * query, takes a service for a base URL from getService, calls one of its methods, and hands the
 * Observable to request, which runs it off the main thread and unwraps the ResponseData envelope.
 * Services are built once per resolved URL and shared through a static map.
 */
package com.galrinex.shoppingguide.api;

import com.galrinex.shoppingguide.model.AppVersionBean;
import com.galrinex.shoppingguide.model.GoodsNormalBean;
import com.galrinex.shoppingguide.model.IndexTitleBean;
import com.galrinex.shoppingguide.model.RushBuyRoundBean;
import com.galrinex.shoppingguide.model.XbtjBean;
import com.galrinex.shoppingguide.model.db.Ad_Popularize_Data;
import com.galrinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrinex.shoppingguide.model.db.Today_Classify;
import com.galrinex.shoppingguide.model.response.ResponseData;
import com.galrinex.shoppingguide.model.response.ResponseEveryRush;
import com.galrinex.shoppingguide.model.response.ResponseEveryRushIntentData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The shop API. Every call is GET {base}?r=route&amp;params; the system property
 * {@value #BASE_URL_PROPERTY}, when set, points every base URL at that server instead.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "shop.api.base";

    /** The shop API the app's own calls go to. */
    public static final String BASE_URL = "http://mapi.shop.example/";

    /**
     * Built services keyed by the URL after the property override; getService being synchronized
     * guards access to it.
     */
    private static final Map<String, ApiService> services = new HashMap<>();

    public interface ApiService {
        /**
         * A path of "." resolves to the base URL itself, so all methods hit one address and the r
         * parameter in the query picks the endpoint. The maps are marked encoded, so their values
         * must already be URL-encoded, as ApiParamUtil.encode does.
         */
        @GET(".")
        Observable<ResponseEveryRush> getEveryRushList(@QueryMap(encoded = true) Map<String, String> params);

        @GET(".")
        Observable<ResponseEveryRushIntentData> getEveryRushUrl(@QueryMap(encoded = true) Map<String, String> params);

        @GET(".")
        Observable<ResponseData<List<GoodsNormalBean>>> getGoodsList(@QueryMap(encoded = true) Map<String, String> params);

        @GET(".")
        Observable<ResponseData<List<Ad_Popularize_Data>>> getAdList(@QueryMap(encoded = true) Map<String, String> params);

        @GET(".")
        Observable<ResponseData<List<RushBuyRoundBean>>> getRushRounds(@QueryMap(encoded = true) Map<String, String> params);

        @GET(".")
        Observable<ResponseData<AppVersionBean>> getAppVersion(@QueryMap(encoded = true) Map<String, String> params);

        @GET(".")
        Observable<ResponseData<List<Goods_Search_Hot_New>>> getHotSearch(@QueryMap(encoded = true) Map<String, String> params);

        @GET(".")
        Observable<ResponseData<List<Today_Classify>>> getClassify(@QueryMap(encoded = true) Map<String, String> params);

        @GET(".")
        Observable<ResponseData<List<String>>> getSuggestWords(@QueryMap(encoded = true) Map<String, String> params);

        @GET(".")
        Observable<ResponseData<IndexTitleBean>> getIndexTitle(@QueryMap(encoded = true) Map<String, String> params);

        @GET(".")
        Observable<ResponseData<XbtjBean>> getXbtj(@QueryMap(encoded = true) Map<String, String> params);
    }

    /**
     * The server that stands for the given base URL.
     */
    public static String baseUrl(String baseUrl) {
        // The property is read on every call, so setting it moves all later services, and their
        // cache keys, to its value.
        return System.getProperty(BASE_URL_PROPERTY, baseUrl);
    }

    public static synchronized ApiService getService(String baseUrl) {
        String url = baseUrl(baseUrl);
        ApiService service = services.get(url);
        // Two base URLs that resolve to the same server share one service.
        if (service == null) {
            // Gson maps each JSON answer onto the declared type, and the RxJava adapter makes each
            // method return an Observable that sends the request only when subscribed.
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }

    /**
     * Runs a call and hands its data to onData on the main thread; a failed call or a non-zero
     * status goes to onFailure.
     */
    public static <T> void request(Observable<ResponseData<T>> call, final Action1<T> onData, final Action1<Throwable> onFailure) {
        // The request runs on an io thread and both callbacks run on the main thread, so they may
        // update views.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<T>>() {
                    @Override
                    public void call(ResponseData<T> response) {
                        // Status 0 passes data on even when it is null; any other status becomes
                        // an IllegalStateException with msg, so server errors and network failures
                        // reach the same onFailure.
                        if (response.getStatus() == 0) {
                            onData.call(response.getData());
                        } else {
                            onFailure.call(new IllegalStateException(response.getMsg()));
                        }
                    }
                }, onFailure);
    }

    /**
     * Runs a call and hands its data to onData on the main thread; failures are logged.
     */
    public static <T> void request(Observable<ResponseData<T>> call, Action1<T> onData) {
        // Failures are only printed here, so a caller of this form learns of one only because
        // onData never runs.
        request(call, onData, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
