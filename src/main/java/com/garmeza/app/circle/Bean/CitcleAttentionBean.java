package com.garmeza.app.circle.Bean;

/**
 * Retrofit answer to following a circle.
 */
public class CitcleAttentionBean {
}
