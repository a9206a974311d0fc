/*
 * Abstract Fragment base whose subclasses must implement HeaderScrollHelper.ScrollableContainer.
 */
package com.garmeza.customview.headerviewpager;

import android.support.v4.app.Fragment;

public abstract class HeaderViewPagerFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
}
