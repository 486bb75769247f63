// Stand-in for SafeDK's DexBridge (the SafeDK SDK is not served): every SDK is enabled unless
// SafeDKConfiguration's toggles say otherwise; empty values are made from type descriptors.
package com.safedk.android.internal;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.analytics.StartTimeStats;

import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class DexBridge {
    public static boolean isSDKEnabled(String sdk) {
        return true;
    }

    /** Takes "sdk|descriptor"; starts measuring when that SDK is enabled. */
    public static boolean startMeasureIfSDKEnabled(String key) {
        int bar = key.indexOf('|');
        String sdk = bar < 0 ? key : key.substring(0, bar);
        if (!isSDKEnabled(sdk)) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure(sdk, bar < 0 ? key : key.substring(bar + 1));
        return true;
    }

    public static void appClassOnCreateBefore(Application application) {
        StartTimeStats.getInstance();
    }

    /** An empty value of the type a JVM descriptor names: "", FALSE, empty arrays, maps, intents and bundles, the first enum constant; null where nothing plain can be made. */
    public static Object generateEmptyObject(String descriptor) {
        try {
            Class<?> type = classOf(descriptor);
            if (type == null) {
                return null;
            }
            if (type.isArray()) {
                return Array.newInstance(type.getComponentType(), 0);
            }
            if (type == String.class) {
                return "";
            }
            if (type == Boolean.class) {
                return Boolean.FALSE;
            }
            if (type == java.util.Map.class) {
                return new HashMap<Object, Object>();
            }
            if (type == Intent.class) {
                return new Intent();
            }
            if (type == Bundle.class) {
                return new Bundle();
            }
            if (type.isEnum()) {
                Object[] constants = type.getEnumConstants();
                return constants.length == 0 ? null : constants[0];
            }
            if (type.isInterface() || Modifier.isAbstract(type.getModifiers())
                    || type.getName().startsWith("android.")) {
                return null;
            }
            return type.getDeclaredConstructor().newInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    private static Class<?> classOf(String descriptor) throws ClassNotFoundException {
        if (descriptor.startsWith("[")) {
            return Class.forName(descriptor.replace('/', '.'));
        }
        if (descriptor.startsWith("L") && descriptor.endsWith(";")) {
            return Class.forName(descriptor.substring(1, descriptor.length() - 1).replace('/', '.'));
        }
        return null;
    }
}
