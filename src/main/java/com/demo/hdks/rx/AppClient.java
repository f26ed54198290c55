/*
 * Singleton built on first use with Gson conversion and RxJava2 call adapters, so ApiService
 * methods can return Observables; later calls reuse the same instance.
 */
package com.demo.hdks.rx;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the backend at ApiService.API_SERVICE.
 */
public class AppClient {

    private static ApiService apiService;

    /**
     * synchronized, so two threads calling at the same time cannot build two clients.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(ApiService.API_SERVICE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
