/*
 * Presenter contract: a start-up call plus three fragment-switching calls.
 */
package com.velmedex.project.mvp.presenter;

public interface IMainPresenter {
    void initData() ;

    void showMainIndexFragment();

    void showMainTwoFragment();

    void showMainThreeFragment();
}
