/*
 * Renders one "more apps" grid cell and handles a tap on it. getPopulatedView inflates or reuses
 * the cell, binds the icon and name, and keeps the bound item in a field. onClick reads that field
 * to log an analytics event. It then launches the app if the package manager has a launch intent
 * for the package held in getURLScheme, or opens the app's store page if not. The three static
 * wrappers route intent and activity calls through a logger, with null guards.
 */
package com.et.mini.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.MoreAppModel;
import com.library.basemodels.BusinessObject;
import com.library.controls.CrossFadeImageView;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MoreAppsListItemView extends BaseView {

	private CrossFadeImageView moreAppIcon;
	private TextView moreAppName;
	private MoreAppModel.MoreAppItems moreAppItems;

	public MoreAppsListItemView(Context ctx) {
		super(ctx);
	}

	// Instrumented call wrappers: each logs the call and skips it when the receiver or intent is null.
	public static void safedk_BaseActivity_startActivity(BaseActivity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/et/mini/activities/BaseActivity;->startActivity(Landroid/content/Intent;)V");
		// Only the intent is checked: a null intent turns the start into a no-op, and the activity
		// is used as passed.
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}

	public static Intent safedk_Intent_addFlags(Intent intent, int flags) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->addFlags(I)Landroid/content/Intent;");
		if (intent == null) {
			// With no intent, the flag call is skipped and the result is whatever
			// DexBridge.generateEmptyObject yields for the Intent type.
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.addFlags(flags);
	}

	public static Intent safedk_Intent_setData(Intent intent, Uri data) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setData(Landroid/net/Uri;)Landroid/content/Intent;");
		if (intent == null) {
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.setData(data);
	}

	@Override
	public View getPopulatedView(View convertView, ViewGroup parent,
			BusinessObject bo) {

		// A recycled cell is reused as it is; only a null convertView inflates moreapps_item_view.
		if (convertView == null) {
			convertView = super
					.getNewView(R.layout.moreapps_item_view, parent);

		}

		super.getPopulatedView(convertView, parent, bo);

		moreAppIcon = (CrossFadeImageView) convertView
				.findViewById(R.id.moreapps_grid_image);
		moreAppName = (TextView) convertView
				.findViewById(R.id.moreapps_grid_heading);
		// Stored in the field so that onClick acts on the item bound last.
		moreAppItems = (MoreAppModel.MoreAppItems) bo;
		// The icon is bound only for a non-empty thumbnail, so otherwise a recycled cell keeps its
		// earlier image.
		if (moreAppItems != null && !TextUtils.isEmpty(moreAppItems.getThumb2x()))
			moreAppIcon.bindImage(moreAppItems.getThumb2x());
		moreAppName.setText(moreAppItems.getName());
		return convertView;
	}

	@Override
	public void onClick(View arg0) {

		((BaseActivity) mContext)
				.updateGaAnalytics(ETMiniApplication.getInstance()
						.getGaPrefix()
						+ " " + moreAppItems.getName());
		// getURLScheme is used as a package name here: a non-null launch intent means that package
		// is installed.
		Intent i = ((BaseActivity) mContext).getPackageManager().getLaunchIntentForPackage(moreAppItems.getURLScheme());

		if (i != null) {
			safedk_Intent_addFlags(i, Intent.FLAG_ACTIVITY_NEW_TASK);
			safedk_BaseActivity_startActivity((BaseActivity) mContext, i);
		} else {
			i = new Intent(Intent.ACTION_VIEW);
			safedk_Intent_addFlags(i, Intent.FLAG_ACTIVITY_NEW_TASK);
			safedk_Intent_setData(i, Uri.parse("market://details?id="
					+ moreAppItems.getURLScheme()));
			try {
				safedk_BaseActivity_startActivity((BaseActivity) mContext, i);
			} catch (ActivityNotFoundException e) {
				// No installed app can open the store link.
			}

		}

	}

}
