package com.garmeza.fragment.circle;

import com.base.app.BaseContentFragment;

/**
 * 游客圈子动态
 */
public class FragmentVisitorsCircleDynamic extends BaseContentFragment {
}
