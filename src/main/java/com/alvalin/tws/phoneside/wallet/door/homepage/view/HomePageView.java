/*
 * Callbacks the home page presenter uses to pick the visible layer, show the door list, toggle
 * loading and report errors.
 */
package com.alvalin.tws.phoneside.wallet.door.homepage.view;

import com.alvalin.tws.phoneside.wallet.door.bean.DoorBean;

import java.util.List;

/**
 * The door home page as its presenter drives it.
 */
public interface HomePageView {
    void showUnboundHint();

    void showBoundState();

    void showGuideView();

    void showDoorList(List<DoorBean> doors);

    void setLoadingVisibility(int visibility);

    void showError(HomePageError error);
}
