package com.garmeza.base;

/**
 * Fragment base of the newer screens; the template (layout, ButterKnife, init hooks) is BaseFragment's.
 */
public abstract class GarmeZaBaseFragment extends BaseFragment {
}
