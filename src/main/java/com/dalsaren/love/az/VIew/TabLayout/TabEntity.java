/*
 * Holds the title and the two icon resource ids passed to its constructor and hands back exactly
 * those values; the one-argument constructor passes 0 for both icons, which CommonTabLayout takes
 * as no icon view at all.
 */
package com.dalsaren.love.az.VIew.TabLayout;

/**
 * A tab with a title and, optionally, a selected and an unselected icon.
 */
public class TabEntity implements CustomTabEntity {

    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    public TabEntity(String title) {
        this(title, 0, 0);
    }

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
