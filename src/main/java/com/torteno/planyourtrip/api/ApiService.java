/*
 * Declares Retrofit GET endpoints, each resolved against the base URL of the Retrofit instance
 * that creates the service, with every argument sent as a query parameter. Each method returns a
 * Call that does nothing until execute or enqueue is called on it.
 */
package com.torteno.planyourtrip.api;

import com.torteno.planyourtrip.model.CountryCultureData;
import com.torteno.planyourtrip.model.CountryFoodData;
import com.torteno.planyourtrip.model.CountryInfo;
import com.torteno.planyourtrip.model.InfoDataWrapper;
import com.torteno.planyourtrip.model.TravelModel;
import com.torteno.planyourtrip.model.TripResponse;
import com.torteno.planyourtrip.model.VisaInfo;
import com.torteno.planyourtrip.model.WeatherData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Retrofit leaves a null argument out of the query string rather than sending it empty.
     */
    @GET("getcountries")
    Call<List<TravelModel>> getCountryDetails(@Query("country") String country);

    @GET("fetchinfodata")
    Call<List<InfoDataWrapper>> fetchFenriLinData(@Query("country") String country, @Query("language") String language);

    @GET("weather")
    Call<WeatherData> getWeatherData(@Query("city") String city);

    /**
     * Both countries are sent, as in flightfare?sourceCountry=A&targetCountry=B, and the reply is
     * parsed as one TripResponse, not a list.
     */
    @GET("flightfare")
    Call<TripResponse> fetchAirFareInfo(
            @Query("sourceCountry") String sourceCountry,
            @Query("targetCountry") String targetCountry
    );

    @GET("fetchvisainfodata")
    Call<List<VisaInfo>> fetchVisaInfo(
            @Query("sourceCountry") String sourceCountry,
            @Query("targetCountry") String targetCountry
    );

    @GET("fetchlocalcustomsdata")
    Call<List<CountryInfo>> fetchlocalcustomsdata(@Query("country") String country,
                                                  @Query("language") String language);

    @GET("fetchculturedata")
    Call<List<CountryCultureData>> fetchCultureData(@Query("country") String country,
                                                    @Query("language") String language);

    @GET("fetchfooddata")
    Call<List<CountryFoodData>> fetchfooddata(@Query("country") String country,
                                              @Query("language") String language);
}
