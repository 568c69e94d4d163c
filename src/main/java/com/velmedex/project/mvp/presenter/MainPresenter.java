/*
 * Passes each show call straight to mvpView, with no checks of its own. initData calls
 * checkViewAttach and then shows the index fragment, so the index fragment is the first one shown.
 */
package com.velmedex.project.mvp.presenter;

import com.velmedex.project.base.BaseMvpPresenter;
import com.velmedex.project.mvp.view.MainView;

public class MainPresenter extends BaseMvpPresenter<MainView> implements IMainPresenter{

    @Override
    public void initData() {
        checkViewAttach();
        showMainIndexFragment();
    }

    public void showMainIndexFragment(){
        mvpView.showMainIndexFragment();
    }

    public void showMainTwoFragment(){
        mvpView.showMainTwoFragment();

    }

    public void showMainThreeFragment(){
        mvpView.showMainThreeFragment();

    }

}
