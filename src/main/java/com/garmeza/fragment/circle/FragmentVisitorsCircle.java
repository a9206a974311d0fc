package com.garmeza.fragment.circle;

import com.base.app.BaseContentFragment;

/**
 * 游客圈子
 */
public class FragmentVisitorsCircle extends BaseContentFragment
{
}
