package com.seldetor.textonphoto.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceBuilder {
    val BASE_URL: String = "http://textart-api.example/"
    val BASE_URL_QUOTES: String = "https://type.fit/"

    fun<T> buildService(service:Class<T>): T{
        return  Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(service)
    }

    fun<T> buildServiceQuotes(service:Class<T>): T{
        return  Retrofit.Builder().baseUrl(BASE_URL_QUOTES).addConverterFactory(GsonConverterFactory.create()).build().create(service)
    }
}
