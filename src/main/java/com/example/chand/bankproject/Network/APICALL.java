package com.example.chand.bankproject.Network;

import android.content.Context;

import com.example.chand.bankproject.Constant.constant;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class APICALL {

    /**
     * Builds the service on the current constant.BASE_URL, with Gson for the bodies and RxJava2 for
     * the Single methods.
     */
    public static ApiService getApiInstance(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }
}
