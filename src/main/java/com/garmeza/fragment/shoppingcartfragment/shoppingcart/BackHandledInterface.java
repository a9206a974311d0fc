/*
 * Lets a host be told which BackHandledFragment is currently selected.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart;

public interface BackHandledInterface{

    public abstract void setSelectedFragment(BackHandledFragment selectedFragment);

    }
