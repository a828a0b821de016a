package com.cytavia.inland.utils;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;

/**
 * Looks the resources up by name in the app's package, so the SDK needs no R class of its own.
 */
public class JYResourcesUtil {

    /**
     * Fills every JYR field with the id of the resource of that name and type, and every JYString
     * field x with the string jy_x; a missing resource leaves id 0 and the string unchanged.
     */
    public static void initResources(Application application) {
        Resources resources = application.getResources();
        String packageName = application.getPackageName();
        try {
            for (Class<?> type : JYR.class.getClasses()) {
                for (Field field : type.getFields()) {
                    // The nested class's simple name is the resource type, so JYR.layout looks in
                    // "layout" and JYR.id in "id". getIdentifier gives 0 when no resource has that
                    // name.
                    field.setInt(null, resources.getIdentifier(field.getName(), type.getSimpleName(), packageName));
                }
            }
            for (Field field : JYString.class.getFields()) {
                int id = resources.getIdentifier("jy_" + field.getName(), "string", packageName);
                // This check keeps the "" default for a missing string, because getString(0) would
                // throw Resources.NotFoundException.
                if (id != 0) {
                    field.set(null, resources.getString(id));
                }
            }
        } catch (IllegalAccessException e) {
            // A final field throws here and ends both loops, so every field after it stays
            // unfilled.
            JYLog.e("JYResourcesUtil", e);
        }
    }
}
