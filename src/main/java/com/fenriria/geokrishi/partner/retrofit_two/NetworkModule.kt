/*
 * Builds Retrofit clients for the app API and the weather API. Each service builder makes a new
 * chain: a disk cache, a logging interceptor, and an OkHttpClient with a header interceptor, then
 * a Gson converter and a Retrofit instance bound to one base URL. The header interceptor reads the
 * stored access token on every request. It adds the Bearer header only for the API host, so
 * weather calls do not carry the token.
 */
package com.fenriria.geokrishi.partner.retrofit_two

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.service.WeatherService
import com.fenriria.geokrishi.partner.sharedpreferences.SessionManager
import com.fenriria.geokrishi.partner.utils.Logger
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import timber.log.Timber

/**
 * Used for the client-side to do Retrofit calls
 */
class NetworkModule {

    companion object {
        /**
         * Holds the instance that getInstance creates on first call and returns on later calls.
         */
        var networkModule: NetworkModule? = null
        /**
         * The interceptor compares each request's host with this value. Retrofit reads it only
         * when a service is built.
         */
        var API_BASE_URL = "https://portal.example/api/"
        var WEATHER_API_BASE_URL = "https://api.openweathermap.org/"



        val HTTP_DIR_CACHE = "mapper_cache"
        /**
         * 200 × 1024 × 1024 = 209,715,200 bytes, the upper bound for the response cache.
         */
        val CACHE_SIZE = 200 * 1024 * 1024

        fun getInstance(): NetworkModule {
            if (networkModule == null) {
                networkModule = NetworkModule()
            }
            return networkModule!!
        }
    }

    /**
     * Both service builders point their caches at this same directory.
     */
    fun provideCache(context: Context): Cache {
        return Cache(File(context.cacheDir, HTTP_DIR_CACHE), CACHE_SIZE.toLong())
    }

    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor(
            HttpLoggingInterceptor.Logger { message -> Logger.log(message) })
        // BASIC logs only request and response lines, not headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
        return logging
    }

    internal fun provideOkHttpClient(
        context: Context, logging: HttpLoggingInterceptor, cache: Cache
    ): OkHttpClient {
        return OkHttpClient.Builder().addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val session_manager = SessionManager.getInstance(context)
                // With no stored user the token is empty, and API requests then carry "Bearer "
                // with nothing after it.
                var token = session_manager.findOne()?.user?.access_token ?: ""
    Timber.v("header")
                val builder = original.newBuilder()
                // header() replaces any Authorization already on the request, and hosts other than
                // the API host get none.
                if (original.url.host == API_BASE_URL.toHttpUrlOrNull()?.host) {
                    builder.header("Authorization", """Bearer $token""")
                }
                // Setting Accept-Encoding by hand asks for uncompressed bodies, and it stops
                // OkHttp from adding gzip on its own.
                val requestBuilder = builder
                    .addHeader("Project", context.getString(R.string.project_name))
                    .addHeader("App-Type", "partner")
                    .addHeader("App-Version", "1.0")

                    .addHeader("Accept-Encoding", "identity")
                // Rebuilds the request with its original method and body, so that only the headers
                // change.
                val request = requestBuilder.method(original.method, original.body).build()
                return chain.proceed(request)
            }
        }).addInterceptor(logging).readTimeout(2, TimeUnit.MINUTES)
            .connectTimeout(2, TimeUnit.MINUTES).writeTimeout(2, TimeUnit.MINUTES).cache(cache)
            .build()
    }

    internal fun provideGson(): Gson {
        // serializeNulls writes null fields as JSON null in request bodies instead of leaving them
        // out.
        return GsonBuilder().serializeNulls().setPrettyPrinting().create()
    }

    internal fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory {
        return GsonConverterFactory.create(gson)
    }

    internal fun provideRetrofit(
        okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory
    ): Retrofit {
        // Scalars comes first, so plain String and primitive bodies are handled as text, and Gson
        // converts everything else.
        return Retrofit.Builder().baseUrl(API_BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(gsonConverterFactory).client(okHttpClient).build()
    }
    internal fun provideWeatherRetrofit(
        okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory
    ): Retrofit {
        return Retrofit.Builder().baseUrl(WEATHER_API_BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(gsonConverterFactory).client(okHttpClient).build()
    }
    /**
     * Builds the GeoKrishi API service
     */
    fun provideGeoKrishiService(context: Context): GeoKrishiService {
        // Each call makes a new client, cache and Gson, so callers should reuse the returned
        // service.
        return provideRetrofit(
            provideOkHttpClient(
                context,
                provideHttpLoggingInterceptor(),
                provideCache(context)
            ), provideGsonConverterFactory(
                provideGson()
            )
        ).create(
            GeoKrishiService::class.java
        )
    }
    /**
     * Builds the Weather API service
     */
    fun provideWeatherService(context: Context): WeatherService {
        return provideWeatherRetrofit(
            provideOkHttpClient(
                context,
                provideHttpLoggingInterceptor(),
                provideCache(context)
            ), provideGsonConverterFactory(
                provideGson()
            )
        ).create(
            WeatherService::class.java
        )
    }

}
