package com.dalsaren.love.az.VIew.TabLayout;

/**
 * One tab of a CommonTabLayout: its title and optional icons (0 for none).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
