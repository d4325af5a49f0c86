/*
 * Builds one Retrofit implementation of Services on first request and keeps it in a static field,
 * so every caller shares the same HTTP client. Callers reach it through the lazily created
 * CBT_Services singleton and then getServiceInstanceWithOutHeader.
 */
package com.ixnorex.tecompute.Services;

import android.content.Context;

import com.ixnorex.tecompute.Helper.Debugger;
import com.ixnorex.tecompute.Helper.ToStringConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CBT_Services {
    private static CBT_Services instance;
    private static Services serviceInstanceWithOutHeader;
    private static Services serviceInstanceWithHeader;

    private CBT_Services() {
    }


    public static CBT_Services getInstance() {
        if (instance == null) {
            instance = new CBT_Services();
        }

        return instance;
    }

    public Services getServiceInstanceWithOutHeader(Context context) {
        // This local copy shadows the static field; a non-null cached value is returned without
        // rebuilding anything.
        Services serviceInstanceWithOutHeader = CBT_Services.serviceInstanceWithOutHeader;
        if (serviceInstanceWithOutHeader != null) {
            return serviceInstanceWithOutHeader;
        }
        try {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Three-minute limits apply both to connecting and to waiting on each read.
            clientBuilder.connectTimeout(180, TimeUnit.SECONDS);
            clientBuilder.readTimeout(180, TimeUnit.SECONDS);


            if (Debugger.isActive) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                // BODY level writes full request and response bodies to the log, including the
                // form data and tokens.
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                clientBuilder.addInterceptor(loggingInterceptor);
            }
            OkHttpClient newClient = clientBuilder.build();

            // Retrofit asks converter factories in the order they are added, so
            // ToStringConverterFactory gets the first chance at each type and Gson handles any
            // type it declines.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.API_URL)
                    .client(newClient)
                    .addConverterFactory(new ToStringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            CBT_Services.serviceInstanceWithOutHeader = retrofit.create(Services.class);

        } catch (Exception e) {
            // On failure the static field stays null, so this call returns null and the next call
            // tries to build the service again.
            e.printStackTrace();
        }

        return CBT_Services.serviceInstanceWithOutHeader;
    }
}
