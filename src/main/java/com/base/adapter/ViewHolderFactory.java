/*
 * Singleton that builds list row views by reflection. Given a config class and an id, it looks
 * among the class's declared methods for a ViewHolderAnnotation with that id. It invokes that
 * method on a new config instance to get a BaseHolder class, then instantiates the holder and runs
 * onCreateView and then onViewCreated. The first build stores the holder as the view's tag for
 * list adapters; the second wraps the view in a MyRecyclerHolder. Declared-method order is not
 * fixed and the first match wins, so ids should be unique.
 */
package com.base.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.bean.BaseBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ViewHolder工厂类（视图生成器）
 */
public enum ViewHolderFactory {
    /**
     * The enum constant gives one shared instance. It has no fields, so each build works only from
     * its arguments.
     */
    INSTANCE;

    public <B extends BaseBean, T extends BaseHolder<B>> View build(Class<?> className, String id, LayoutInflater inflater, ViewGroup container,
                                                                    Bundle savedInstanceState) {
        // getDeclaredMethods includes private methods, hence setAccessible. It skips inherited
        // ones, so annotated methods on a superclass of the config are never found.
        Method[] methods = className.getDeclaredMethods();
        if (methods != null) {
            for (Method method : methods) {
                if (method != null) {
                    if (method.isAnnotationPresent(ViewHolderAnnotation.class)) {
                        ViewHolderAnnotation annotation = method.getAnnotation(ViewHolderAnnotation.class);
                        // The annotation id is compared with equals. A null id, such as a type
                        // missing from the map, never matches, and build returns null.
                        if (annotation != null && annotation.id().equals(id)) {
                            method.setAccessible(true);
                            // A new config instance is made on every build, and the holder class
                            // it returns is also created with newInstance. Both need accessible
                            // no-arg constructors.
                            try {
                                //得到viewHolder的class对象
                                Class<?> viewHolderClass = (Class<?>) method.invoke(className.newInstance());
                                //得到viewHolder对象
                                T viewHolder = (T) viewHolderClass.newInstance();
                                // onCreateView runs before onViewCreated, so the views exist when
                                // the holder initializes itself.
                                View view = viewHolder.onCreateView(inflater, container, savedInstanceState);
                                // The tag is set only on a non-null view; a holder that builds no
                                // view yields null and the adapters fall back.
                                if (view != null) {
                                    viewHolder.onViewCreated(view, savedInstanceState);
                                    view.setTag(viewHolder);
                                }
                                return view;
                            } catch (IllegalAccessException e) {
                                // Reflection failures are only printed. The loop goes on to later
                                // methods and ends in null if none succeeds.
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public <B extends BaseBean, T extends BaseHolder<B>> MyRecyclerHolder build(Class<?> className, String id, LayoutInflater inflater,
                                                                                             ViewGroup container, int viewType, Bundle savedInstanceState) {
        //得到所有声明的方法
        Method[] methods = className.getDeclaredMethods();
        //遍历方法，拿到特定类型的注解方法
        if (methods != null) {
            for (Method method : methods) {
                if (method != null) {
                    if (method.isAnnotationPresent(ViewHolderAnnotation.class)) {
                        ViewHolderAnnotation annotation = method.getAnnotation(ViewHolderAnnotation.class);
                        //匹配指定的holder
                        if (annotation != null && annotation.id().equals(id)) {
                            method.setAccessible(true);
                            try {
                                //方法的返回值还是一个类，对这个类进行实例化，得到一个hoder对象
                                //得到viewHolder的class对象
                                Class<?> viewHolderClass = (Class<?>) method.invoke(className.newInstance());
                                //得到viewHolder对象
                                T viewHolder = (T) viewHolderClass.newInstance();
                                //创建布局
                                View view = viewHolder.onCreateView(inflater, container, savedInstanceState);
                                // The view is passed unchecked. RecyclerView.ViewHolder rejects a
                                // null itemView with IllegalArgumentException.
                                MyRecyclerHolder myRecyclerHolder = new MyRecyclerHolder(view);
                                //初始化view中的数据
                                viewHolder.onViewCreated(myRecyclerHolder.itemView, savedInstanceState);
                                // Set after onViewCreated; onBindViewHolder skips holders where
                                // this is still null.
                                myRecyclerHolder.mBaseHolder = viewHolder;
                                myRecyclerHolder.viewType = viewType;
                                return myRecyclerHolder;
                            } catch (IllegalAccessException e) {
                                // Unlike the View build, reflection failures here propagate
                                // wrapped in IllegalStateException instead of producing null.
                                throw new IllegalStateException(e);
                            } catch (InvocationTargetException e) {
                                throw new IllegalStateException(e);
                            } catch (InstantiationException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when no annotated method matches id.
        return null;
    }
}
