package com.garmeza.retrofit.view;

/**
 * Shared error callback that every view interface in GarmeZaView inherits.
 */
public interface BaseView {
    void onGarmeZaError(int requestCode, Throwable e);
}
