/*
 * Restyles one inflated options-menu item. It sets the item's background drawable, then turns each
 * TextView among its leaf views white. MenuItemViewFactory posts it to a Handler, so it runs after
 * inflation has filled in the item's children.
 */
package com.syvadex.mobile.speechtrans;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

class MenuItemStyler implements Runnable
{

    // View of Menu list item
    private final ViewGroup itemGroup;

    final MenuItemViewFactory factory;

    /**
     * 美化菜单样式类
     *
     * @param factory
     * @param itemGroup
     */
    MenuItemStyler(MenuItemViewFactory factory, ViewGroup itemGroup)
    {
        this.factory = factory;
        this.itemGroup = itemGroup;
    }

    @Override
    public void run()
    {
        itemGroup.setBackgroundResource(R.drawable.chart_overflow_menu_item_bg);
        // Only leaf views are returned, so TextViews nested inside inner groups are still reached.
        List<View> children = factory.getLeafViews(itemGroup);
        for (int i = 0; i < children.size(); i++)
        {
            final View child = children.get(i);
            if (child instanceof TextView)
            {
                ((TextView) child).setTextColor(Color.WHITE);
            }
        }
    }
}
