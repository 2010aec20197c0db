package com.app.yx.center;

import android.view.View;

/**
 * 个人中心 for builds whose android.auto_update is false: the same page without the rebate parts,
 * so the points, their money value and the way to exchange them are hidden.
 */
public class CenterNoFanliFragment extends CenterFragment {

    @Override
    protected void onInitView() {
        super.onInitView();
        // The whole row goes, so its tap to ExchangeActivity goes with it.
        findView(getView(), R.id.center_jifen_layout).setVisibility(View.GONE);
    }
}
