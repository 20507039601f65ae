/*
 * Thin wrappers over Resources.getIdentifier, one for each resource type, all resolved against the
 * running app's package name.
 */
package com.evvonix.rechargelibrary.util;

import android.content.Context;

/**
 * Finds the library's resources by name in the app that carries it, whose R the library does not
 * know; 0 when there is none of that name.
 */
public class CPResourceUtil {
    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return find(context, name, "string");
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return find(context, name, "style");
    }

    private static int find(Context context, String name, String type) {
        // This is a name search on every call. For example, find(context, "title", "string")
        // returns the host app's id for that string, or 0 if there is none.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
