/*
 * Replacement for the actor ChatLayout library: one item of the "more" panel, written from the
 * app's calls.
 */
package com.actor.chatlayout.bean;

import java.io.Serializable;

/**
 * An icon (drawable resource id) with a label, shown in a {@link
 * com.actor.chatlayout.fragment.MoreFragment} grid.
 */
public class ItemMore implements Serializable {

    private static final long serialVersionUID = 1L;

    public final int drawableResId;
    public final String itemName;

    public ItemMore(int drawableResId, String itemName) {
        this.drawableResId = drawableResId;
        this.itemName = itemName;
    }
}
