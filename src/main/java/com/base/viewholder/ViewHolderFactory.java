/*
 * Builds item views from BaseHolder subclasses chosen by a string id, using reflection. Both build
 * overloads scan the methods declared by a given class for a ViewHolderAnnotation whose id equals
 * the requested id. For a match, they make an instance of that class with its no-arg constructor
 * and call the method to get a holder Class. They then instantiate that holder and run
 * onCreateView followed by onViewCreated. One overload returns the View with the holder stored as
 * its tag. The other wraps the view in a MyRecyclerHolder. Reflection failures are printed and the
 * scan continues, so the result is null when nothing succeeds.
 */
package com.base.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.bean.BaseBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public enum ViewHolderFactory {

    /**
     * The single enum constant makes the factory a singleton with no state of its own.
     */
    INSTANCE;

    /**
     * 获得一个绑定了holder的View
     * @param holderClass 声明了带ViewHolderAnnotation注解方法的类
     * @param id 注解id
     * @return 创建的View，失败时为null
     */
    public <B extends BaseBean, T extends BaseHolder<B>> View build(Class<?> holderClass, String id, LayoutInflater inflater, ViewGroup container) {

        //反射获取类中声明的方法
        Method[] methods = holderClass.getDeclaredMethods();
        if (methods == null) return null;
        // getDeclaredMethods returns methods in no set order, so if two methods share an id,
        // either one may be used.
        for (Method method : methods) {
            if (method == null) continue;

            //注解非本工程中的注解
            if (!method.isAnnotationPresent(ViewHolderAnnotation.class)) continue;

            ViewHolderAnnotation annotation = method.getAnnotation(ViewHolderAnnotation.class);
            //未获取到注解内容或者id不相同
            if (annotation == null || !annotation.id().equals(id)) continue;
            // Allows private annotated methods to be invoked.
            method.setAccessible(true);
            try {
                //反射获取Class<？>
                Class<?> bindHolder = (Class<?>) method.invoke(holderClass.newInstance());
                // holderClass needs a no-arg constructor because a fresh instance is made on each
                // call. The Class that the method returns must also have a no-arg constructor.
                T viewHolder = (T) bindHolder.newInstance();
                View view = viewHolder.onCreateView(inflater, container);
                // A null view skips onViewCreated and tagging but is still returned, which ends
                // the scan without trying later methods.
                if (view != null) {
                    viewHolder.onViewCreated(view);
                    //设置holder
                    view.setTag(viewHolder);
                }
                //返回创建完成的view
                return view;
            } catch (IllegalAccessException e) {
                // After any caught failure, the loop goes on to the next declared method instead
                // of returning.
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * 获得一个holder
     * @param holderClass 声明了带ViewHolderAnnotation注解方法的类
     * @param id 注解id
     * @return 创建的MyRecyclerHolder，失败时为null
     */
    public <B extends BaseBean, T extends BaseHolder<B>> MyRecyclerHolder build(Class<?> holderClass, String id, LayoutInflater inflater, ViewGroup container, int viewType) {

        //反射获取类中声明的方法
        Method[] methods = holderClass.getDeclaredMethods();
        if (methods == null) return null;
        for (Method method : methods) {
            if (method == null) continue;

            //注解非本工程中的注解
            if (!method.isAnnotationPresent(ViewHolderAnnotation.class)) continue;

            ViewHolderAnnotation annotation = method.getAnnotation(ViewHolderAnnotation.class);
            //未获取到注解内容或者id不相同
            if (annotation == null || !annotation.id().equals(id)) continue;
            method.setAccessible(true);
            try {
                //反射获取Class<？>
                Class<?> bindHolder = (Class<?>) method.invoke(holderClass.newInstance());
                T viewHolder = (T) bindHolder.newInstance();
                View view = viewHolder.onCreateView(inflater, container);

                // RecyclerView.ViewHolder rejects a null item view with IllegalArgumentException,
                // and none of these catch blocks handle it.
                MyRecyclerHolder holder = new MyRecyclerHolder(view);
                viewHolder.onViewCreated(holder.itemView);

                // Keeps the BaseHolder and the caller's viewType on the recycler holder so they
                // can be used when the item is bound later.
                holder.mBaseHolder = viewHolder;
                holder.viewType = viewType;

                //返回创建完成的holder
                return holder;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;

    }
}
