/*
 * View callbacks for the three fragments MainPresenter can switch between.
 */
package com.velmedex.project.mvp.view;

import com.velmedex.project.base.BaseMvpView;

public interface MainView extends BaseMvpView {
    void showMainIndexFragment();

    void showMainTwoFragment();

    void showMainThreeFragment();

}
