package com.garmeza.fragment.shoppingcartfragment.shoppingcart.shooppingcarDetail;

import com.garmeza.app.home.ActivityGrade;

/**
 * "Earn pinbi" from the cart's deduction dialog: the pinbi task page of ActivityGrade.
 */
public class AtyGetPinbi extends ActivityGrade {
}
