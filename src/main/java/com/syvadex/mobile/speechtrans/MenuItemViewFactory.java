/*
 * Serves as a LayoutInflater.Factory that intercepts creation of the platform's internal list-menu
 * item view. It builds that view by reflection with MainActivity.VIEW_CONSTRUCTOR_SIGNATURE and
 * posts a MenuItemStyler for it. Any other view name returns null, so the inflater creates that
 * view as usual. getLeafViews flattens a view tree depth-first into its non-group views for the
 * styler.
 */
package com.syvadex.mobile.speechtrans;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 仅仅为了美化菜单样式，而自定义的View,并设置Factory
 */
class MenuItemViewFactory implements LayoutInflater.Factory
{

    //主 Activity
    final MainActivity activity;

    MenuItemViewFactory(MainActivity activity)
    {
        this.activity = activity;
    }


    /**
     * 得到vieGroup中所有子view
     *
     * @param viewGroup
     * @return 子view列表
     */
    public List<View> getLeafViews(ViewGroup viewGroup)
    {
        List<View> allchildren = new ArrayList<View>();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) //假如子view是viewGRoup
            {
                // Groups are not added themselves, only their descendants, in child order. For
                // example, a layout holding an icon and a group of two TextViews yields three
                // views, with the icon first.
                allchildren.addAll(getLeafViews((ViewGroup) child));
            } else
            {
                allchildren.add(child);
            }
        }
        return allchildren;
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs)
    {
        if (name.equalsIgnoreCase("com.android.internal.view.menu.ListMenuItemView")) //菜单中列表项
        {
            try
            {
                Class<?> clazz = context.getClassLoader().loadClass(name);
                final Constructor<? extends ViewGroup> constructor = clazz.asSubclass(ViewGroup.class).getConstructor(MainActivity.VIEW_CONSTRUCTOR_SIGNATURE);
                ViewGroup view = constructor.newInstance(context, attrs);

                // Styling is posted rather than done here because the item's children have not
                // been inflated when this returns. The Handler posts to the current thread's
                // looper.
                new Handler().post(new MenuItemStyler(this, view));
                return view;
            } catch (Exception e)
            {
                // On any reflection failure the error is printed and null is returned, so the
                // inflater falls back to its default creation.
                e.printStackTrace();
            }
        }
        return null;
    }
}
