/*
 * Runtime marker read by JsonReaderTool: an empty key matches the field's own name, and the key
 * "[]" receives a top-level JSON array.
 */
package com.rentarex.jsonreader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonReaderField {
    /**
     * key: json 里面对应的key
     * map: true 字段为Map类型
     */
    public String key() default "";

    public boolean map() default false;
}
