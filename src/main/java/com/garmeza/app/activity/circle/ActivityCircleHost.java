/*
 * Declares an activity that adds nothing to BaseContentActivity.
 */
package com.garmeza.app.activity.circle;

import com.base.app.BaseContentActivity;

public class ActivityCircleHost extends BaseContentActivity {
}
