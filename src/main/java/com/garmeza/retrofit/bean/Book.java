package com.garmeza.retrofit.bean;

/**
 * Book search result of the sample Retrofit call.
 */
public class Book {
}
