/*
 * Creates Retrofit service implementations for two base URLs, the main API and the quotes host,
 * each with a Gson converter.
 */
package com.seldetor.textonphoto.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceBuilder {
    // Settings: the system properties "textart.api.url" and "textart.quotes.url" point the app at
    // another server.
    val BASE_URL: String get() = System.getProperty("textart.api.url", "http://textart-api.example/")
    val BASE_URL_QUOTES: String get() = System.getProperty("textart.quotes.url", "https://type.fit/")

    /**
     * Each call builds a fresh Retrofit instance and reads BASE_URL at that moment, so a changed
     * system property affects only services built afterwards.
     */
    fun<T> buildService(service:Class<T>): T{
        return  Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(service)
    }

    fun<T> buildServiceQuotes(service:Class<T>): T{
        return  Retrofit.Builder().baseUrl(BASE_URL_QUOTES).addConverterFactory(GsonConverterFactory.create()).build().create(service)
    }
}
