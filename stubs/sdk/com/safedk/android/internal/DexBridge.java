// Stand-in for SafeDK's DexBridge (the SafeDK SDK is not served): every SDK is enabled unless
// SafeDKConfiguration's toggles say otherwise; empty values are made from type descriptors.
package com.safedk.android.internal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;

import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class DexBridge {
    /** True unless SafeDK has started and SafeDKConfiguration's toggles switch that SDK off. */
    public static boolean isSDKEnabled(String sdk) {
        try {
            SafeDK safeDK = SafeDK.getInstance();
            return safeDK == null || safeDK.isSDKEnabled(sdk);
        } catch (Throwable t) {
            return true;
        }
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
        SafeDK.start(application);
        StartTimeStats.getInstance();
    }

    /**
     * An empty value of the type a JVM descriptor names: "", FALSE, empty arrays, maps, intents and bundles, the
     * first enum constant, a new instance of a plain class; null for interfaces, abstract classes, contexts and
     * views, and where nothing plain can be made.
     */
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
                    || type.getName().startsWith("android.") || Context.class.isAssignableFrom(type)
                    || View.class.isAssignableFrom(type)) {
                return null;
            }
            return type.getDeclaredConstructor().newInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The class a descriptor names. Where the code holds an obfuscated class under another name (the
     * "_2" suffix where the name is also a package, or the app's ads.view builder), that class.
     */
    private static Class<?> classOf(String descriptor) throws ClassNotFoundException {
        if (descriptor.startsWith("[")) {
            try {
                return Class.forName(descriptor.replace('/', '.'));
            } catch (ClassNotFoundException e) {
                return Class.forName(descriptor.replace('/', '.').replace(";", "_2;"));
            }
        }
        if (descriptor.startsWith("L") && descriptor.endsWith(";")) {
            String name = descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
            if (name.equals("com.google.android.gms.ads.a.f")) {
                name = "com.google.android.gms.ads.view.f";
            } else if (name.equals("com.google.android.gms.ads.a.d")) {
                return null;
            }
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                return Class.forName(name + "_2");
            }
        }
        return null;
    }
}
