/*
 * Marks methods that return a BaseHolder class. The annotation is kept at runtime so
 * ViewHolderFactory can select a method by matching id.
 */
package com.base.viewholder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记返回BaseHolder类的方法，id用于匹配
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ViewHolderAnnotation {

    String id();
}
