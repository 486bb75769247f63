package com.helpshift.resources.images;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public final class LogoImages {
	public static Map<String, String> images;

	/**
	 * The map stays null unless the SDK check passes, so readers of images must allow for null.
	 */
	static
	{
		Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/d/a/b;-><clinit>()V");
		// The map is only filled when the SDK is enabled
		if (DexBridge.isSDKEnabled("com.helpshift")) {
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.helpshift", "Lcom/helpshift/d/a/b;-><clinit>()V");
			initImages();
			instance.stopMeasure("Lcom/helpshift/d/a/b;-><clinit>()V");
		}
	}

	static void initImages()
	{
		// Each call replaces the whole map with a new one that holds only the logo entry.
		images = new HashMap<String, String> ();

		images.put("newHSLogo",
		           "iVBORw0KGgoAAAANSUhEUgAAAGsAAAANAgMAAADTfHjYAAAACVBMVEX///8AAAD///9+749PAAAAAnRSTlMAAHaTzTgAAABjSURBVHhezc3RCcAwCEXRLPkE8x0LzT4KGUCoW9bEGQp94NflYPvTglTNo5tjEoElpOtkMX+asSyDMTFEVzaVvGwYLbIdx5gQdN/u7m4+mh63ykk5UDklvcjt/MNuMRlR7YO9P3E9S4qoPpwAAAAASUVORK5CYII=");
	}
}
