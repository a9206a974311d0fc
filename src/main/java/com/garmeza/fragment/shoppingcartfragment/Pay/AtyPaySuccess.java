package com.garmeza.fragment.shoppingcartfragment.Pay;

/**
 * Payment success page opened by the order and pay screens; the page itself is PaySuccessActivity.
 */
public class AtyPaySuccess extends PaySuccessActivity {
}
