/*
 * Callback interface of five methods; notifyMsg3 and notifyMsg4 receive a BeanUploadImage, and the
 * others take no arguments.
 */
package com.garmeza.util;

import com.garmeza.bean.http.BeanUploadImage;

public interface IHost {
    void notifyMsg();

    void notifyMsg3(BeanUploadImage mBeanUploadImage);

    void notifyMsg4(BeanUploadImage mBeanUploadImage);

    void notifyMsg2();

    void erro();
}
