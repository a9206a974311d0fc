package com.garmeza.diamond.activity;

/**
 * Changing the diamond gesture from the safety center: the new gesture is drawn twice and stored
 * as in GestureSetActivity.
 */
public class GestureModifyActivity extends GestureSetActivity {
}
