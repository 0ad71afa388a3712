/*
 * Gives empty bodies to all four DrawerLayout.DrawerListener callbacks so that a subclass
 * overrides only the events it needs. The class is declared abstract, so it must be subclassed
 * before use.
 */
package com.calsalia.viet.listeners;

import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public abstract class DrawerListenerAdapter implements DrawerLayout.DrawerListener {
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
    }
}
