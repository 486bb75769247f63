/*
 * Builds, entirely in code, a white panel with a title, a two-line message, an update button and a
 * web view, placed side by side in landscape or stacked otherwise. The public constructors chain
 * down to one private constructor. That constructor sets the horizontal and fullscreen flags
 * first, because initContentLayout, initWebView and addDividers read those fields when they create
 * their views. Each building step goes through a wrapper that logs the call, does nothing unless
 * DexBridge reports the SDK enabled, and times the work with the shared StartTimeStats instance.
 * Sibling views find each other through RelativeLayout rules on fixed ids 4097 to 4101.
 */
package net.hockeyapp.android.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import net.hockeyapp.android.d.e;

/**
 * When the SDK check in the private constructor fails, the view gets no children and onMeasure
 * reports it as zero by zero.
 */
public class UpdateView extends RelativeLayout {
	
	
	/**
	 * Stays null until initContentLayoutInternal runs; it then holds the title, message, button
	 * and first divider.
	 */
	protected RelativeLayout contentLayout = null;
	/**
	 * True only when the constructor was asked to fit system windows and the configuration is
	 * landscape.
	 */
	protected boolean horizontal = false;
	/**
	 * When true, initWebViewInternal gives the web view a fixed 400dp height instead of filling
	 * the parent.
	 */
	protected boolean fullscreen = false;
	
	public UpdateView(Context context) {
		// Java allows nothing before this(...), so the helper runs as an argument expression to
		// log and start timing before the chained constructor runs. The private constructor stops
		// the timer afterwards.
		this(context, startMeasure("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;-><init>(Landroid/content/Context;)V",
				"net.hockeyapp.android|Lnet/hockeyapp/android/e/b;-><init>(Landroid/content/Context;)V"));
	}
	
	private UpdateView(Context context, StartTimeStats stats) {
		// Passes fitsSystemWindows as true, so a view built from a context alone follows the
		// device orientation.
		this(context, true);
		stats.stopMeasure("Lnet/hockeyapp/android/e/b;-><init>(Landroid/content/Context;)V");
	}
	
	public UpdateView(Context context, boolean fitsSystemWindows) {
		this(context, fitsSystemWindows, startMeasure("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;-><init>(Landroid/content/Context;Z)V",
				"net.hockeyapp.android|Lnet/hockeyapp/android/e/b;-><init>(Landroid/content/Context;Z)V"));
	}
	
	private UpdateView(Context context, boolean fitsSystemWindows, StartTimeStats stats) {
		this(context, fitsSystemWindows, false);
		stats.stopMeasure("Lnet/hockeyapp/android/e/b;-><init>(Landroid/content/Context;Z)V");
	}
	
	public UpdateView(Context context, boolean fitsSystemWindows, boolean isFullscreen) {
		// Only logs here, because the private constructor starts its own measurement through
		// startMeasureIfSDKEnabled.
		this(context, fitsSystemWindows, isFullscreen,
				logExecution("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;-><init>(Landroid/content/Context;ZZ)V"));
	}
	
	private UpdateView(Context context, boolean fitsSystemWindows, boolean isFullscreen, StartTimeStats stats) {
		super(context);
		Logger.d("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;-><init>(Landroid/content/Context;ZZ)V");
		// If the SDK is disabled, construction ends right after super. The fields keep their
		// defaults and no child views are added.
		if (!DexBridge.startMeasureIfSDKEnabled("net.hockeyapp.android|Lnet/hockeyapp/android/e/b;-><init>(Landroid/content/Context;ZZ)V")) {
			stats.stopMeasure("Lnet/hockeyapp/android/e/b;-><init>(Landroid/content/Context;ZZ)V");
			return;
		}
		
		// The flag only decides whether the orientation is checked at all; false always gives the
		// stacked layout.
		if (fitsSystemWindows) {
			setLayoutHorizontally(context);
		} else {
			horizontal = false;
		}
		
		fullscreen = isFullscreen;

		// The content layout must exist before the web view and dividers are built, because their
		// rules refer to its id 4097 and addDividers adds into it.
		initLayout(context);
		initContentLayout(context);
		initWebView(context);
		// Runs after the web view is added, so the second divider, which is added to this view, is
		// drawn over the web view.
		addDividers(contentLayout, context);
		stats.stopMeasure("Lnet/hockeyapp/android/e/b;-><init>(Landroid/content/Context;ZZ)V");
	}
	
	// Logs a constructor call and returns the stats instance that measures it
	private static StartTimeStats logExecution(String message) {
		Logger.d(message);
		return StartTimeStats.getInstance();
	}
	
	// Logs a constructor call and starts its time measurement when the SDK is enabled
	private static StartTimeStats startMeasure(String message, String measureKey) {
		StartTimeStats stats = logExecution(message);
		Logger.d(message);
		DexBridge.startMeasureIfSDKEnabled(measureKey);
		return stats;
	}

	/**
	 * Same wrapper pattern as the other builder steps: log, return early if the SDK is disabled,
	 * otherwise time the internal method with start and stop keys that match.
	 */
	private void initLayout(Context context) {
		Logger.d("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;->a(Landroid/content/Context;)V");
		if (!DexBridge.isSDKEnabled("net.hockeyapp.android")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("net.hockeyapp.android", "Lnet/hockeyapp/android/e/b;->a(Landroid/content/Context;)V");
		initLayoutInternal(context);
		stats.stopMeasure("Lnet/hockeyapp/android/e/b;->a(Landroid/content/Context;)V");
	}

	private void initLayoutInternal(Context context) {
		// Full width, with height following the content. A parent that adds this view may replace
		// these params.
		android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		setBackgroundColor(Color.WHITE);
		
		setLayoutParams(layoutParams);
	}
	
	private void addTitle(RelativeLayout parent, Context context) {
		Logger.d("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;->a(Landroid/widget/RelativeLayout;Landroid/content/Context;)V");
		if (!DexBridge.isSDKEnabled("net.hockeyapp.android")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("net.hockeyapp.android",
				"Lnet/hockeyapp/android/e/b;->a(Landroid/widget/RelativeLayout;Landroid/content/Context;)V");
		addTitleInternal(parent, context);
		stats.stopMeasure("Lnet/hockeyapp/android/e/b;->a(Landroid/widget/RelativeLayout;Landroid/content/Context;)V");
	}
	
	private void addTitleInternal(RelativeLayout parent, Context context) {
		TextView titleView = new TextView(context);
		// The message view's BELOW rule refers to this id.
		titleView.setId(4098);
		
		android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Converts 20dp to pixels and truncates. At density 1.5 this gives 30px.
		int spacer = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		// No bottom margin; the message below supplies its own top margin.
		layoutParams.setMargins(spacer, spacer, spacer, 0);
		
		titleView.setLayoutParams(layoutParams);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setShadowLayer(1, 0, 1, Color.WHITE);
		titleView.setSingleLine();
		titleView.setTextColor(Color.BLACK);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		// No text is set here, so the title starts out empty.
		titleView.setTypeface(null, Typeface.BOLD);
		
		parent.addView(titleView);
	}
	
	private void addMessage(RelativeLayout parent, Context context) {
		Logger.d("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;->b(Landroid/widget/RelativeLayout;Landroid/content/Context;)V");
		if (!DexBridge.isSDKEnabled("net.hockeyapp.android")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("net.hockeyapp.android",
				"Lnet/hockeyapp/android/e/b;->b(Landroid/widget/RelativeLayout;Landroid/content/Context;)V");
		addMessageInternal(parent, context);
		stats.stopMeasure("Lnet/hockeyapp/android/e/b;->b(Landroid/widget/RelativeLayout;Landroid/content/Context;)V");
	}
	
	private void addMessageInternal(RelativeLayout parent, Context context) {
		TextView messageView = new TextView(context);
		messageView.setId(4099);
		
		android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int sideSpacer = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		// 10dp top gap. At density 2 this gives 20px.
		int topSpacer = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		layoutParams.setMargins(sideSpacer, topSpacer, sideSpacer, 0);
		// Places the message under the title with id 4098, which lives in the same parent.
		layoutParams.addRule(RelativeLayout.BELOW, 4098);
		
		messageView.setLayoutParams(layoutParams);
		messageView.setEllipsize(TextUtils.TruncateAt.END);
		messageView.setShadowLayer(1, 0, 1, Color.WHITE);
		// Fixes the height at exactly two lines. Longer text is cut off with an ellipsis at the
		// end.
		messageView.setLines(2);
		messageView.setLineSpacing(0, 1.1f);
		messageView.setTextColor(Color.BLACK);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		messageView.setTypeface(null, Typeface.BOLD);
		
		parent.addView(messageView);
	}
	
	private void initContentLayout(Context context) {
		Logger.d("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;->b(Landroid/content/Context;)V");
		if (!DexBridge.isSDKEnabled("net.hockeyapp.android")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("net.hockeyapp.android", "Lnet/hockeyapp/android/e/b;->b(Landroid/content/Context;)V");
		initContentLayoutInternal(context);
		stats.stopMeasure("Lnet/hockeyapp/android/e/b;->b(Landroid/content/Context;)V");
	}
	
	private void initContentLayoutInternal(Context context) {
		// prepare layout for application info
		contentLayout = new RelativeLayout(context);
		contentLayout.setId(4097);
		
		android.widget.RelativeLayout.LayoutParams contentParams;
		
		// Landscape: a 250dp-wide column along the left edge at full height, with the web view to
		// its right.
		if (horizontal) {
			float width = 250.0f;
			contentParams = new android.widget.RelativeLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics()), LayoutParams.FILL_PARENT);
			contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			contentLayout.setPadding(0, 0, 0, 0);
		} else {
			contentParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// Portrait: full width, with 20dp of bottom padding below the button.
			contentLayout.setPadding(0, 0, 0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
		}
		
		contentLayout.setLayoutParams(contentParams);
		contentLayout.setBackgroundColor(Color.rgb(230, 236, 239));
		
		// The children position themselves with BELOW rules on each other's ids, so each one must
		// be added to this same parent.
		this.addTitle(contentLayout, context);
		this.addMessage(contentLayout, context);
		this.addUpdateButton(contentLayout, context);
		
		// Added to this view before the web view, which is placed relative to id 4097.
		this.addView(contentLayout);
	}
	
	private void addUpdateButton(RelativeLayout parent, Context context) {
		Logger.d("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;->c(Landroid/widget/RelativeLayout;Landroid/content/Context;)V");
		if (!DexBridge.isSDKEnabled("net.hockeyapp.android")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("net.hockeyapp.android",
				"Lnet/hockeyapp/android/e/b;->c(Landroid/widget/RelativeLayout;Landroid/content/Context;)V");
		addUpdateButtonInternal(parent, context);
		stats.stopMeasure("Lnet/hockeyapp/android/e/b;->c(Landroid/widget/RelativeLayout;Landroid/content/Context;)V");
	}
	
	private void addUpdateButtonInternal(RelativeLayout parent, Context context) {
		Button button = new Button(context);
		button.setId(4100);
		
		int sideMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		// Fixed 120dp width. At density 2 this gives 240px.
		int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
		android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(sideMargin, sideMargin, sideMargin, sideMargin);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// Sits under the message, id 4099, and is left-aligned with 20dp margins on every side.
		layoutParams.addRule(RelativeLayout.BELOW, 4099);
		
		button.setLayoutParams(layoutParams);
		
		// The background comes from a state list that changes color when the button is pressed.
		button.setBackgroundDrawable(this.getButtonSelector());
		button.setText("Update");
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		
		parent.addView(button);
	}
	
	private void initWebView(Context context) {
		Logger.d("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;->c(Landroid/content/Context;)V");
		if (!DexBridge.isSDKEnabled("net.hockeyapp.android")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("net.hockeyapp.android", "Lnet/hockeyapp/android/e/b;->c(Landroid/content/Context;)V");
		initWebViewInternal(context);
		stats.stopMeasure("Lnet/hockeyapp/android/e/b;->c(Landroid/content/Context;)V");
	}
	
	private void initWebViewInternal(Context context) {
		WebView webView = new WebView(context);
		webView.setId(4101);
		
		int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, context.getResources().getDisplayMetrics());
		// Fullscreen uses a fixed height, for example 400dp at density 3 gives 1200px. Otherwise
		// the web view fills the space that remains.
		android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, fullscreen ? height : LayoutParams.FILL_PARENT);
		
		// Uses the same orientation choice as the content layout: to its right in landscape, below
		// it otherwise.
		if(horizontal) {
			layoutParams.addRule(RelativeLayout.RIGHT_OF, 4097);
		} else {
			layoutParams.addRule(RelativeLayout.BELOW, 4097);
		}
		
		layoutParams.setMargins(0, 0, 0, 0);
		webView.setLayoutParams(layoutParams);
		webView.setBackgroundColor(Color.WHITE);
		
		this.addView(webView);
	}
	
	private void addDividers(RelativeLayout parent, Context context) {
		Logger.d("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;->d(Landroid/widget/RelativeLayout;Landroid/content/Context;)V");
		if (!DexBridge.isSDKEnabled("net.hockeyapp.android")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("net.hockeyapp.android",
				"Lnet/hockeyapp/android/e/b;->d(Landroid/widget/RelativeLayout;Landroid/content/Context;)V");
		addDividersInternal(parent, context);
		stats.stopMeasure("Lnet/hockeyapp/android/e/b;->d(Landroid/widget/RelativeLayout;Landroid/content/Context;)V");
	}
	
	private void addDividersInternal(RelativeLayout parent, Context context) {
		// Divider thickness. At density 1.5, 3dp becomes 4.5, which truncates to 4px.
		int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		ImageView imageView = new ImageView(context);
		android.widget.RelativeLayout.LayoutParams layoutParams;
		
		if (horizontal) {
			// In landscape the first divider is a 1px black vertical line on the content column's
			// right edge, whatever the density.
			layoutParams = new android.widget.RelativeLayout.LayoutParams(1, LayoutParams.FILL_PARENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			imageView.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		} else {
			layoutParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, height);
			// Otherwise it is a 3dp strip across the top of the content layout.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			imageView.setBackgroundDrawable(e.a());
		}
		imageView.setLayoutParams(layoutParams);
		parent.addView(imageView);

		imageView = new ImageView(context);
		// The second divider always spans the full width at the same 3dp thickness.
		layoutParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, height);
		
		if (horizontal) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		} else {
			// Placed directly under the content layout, at the edge where the web view begins.
			layoutParams.addRule(RelativeLayout.BELOW, 4097);
		}
		
		imageView.setLayoutParams(layoutParams);
		imageView.setBackgroundDrawable(e.a());
		// Added to this view rather than to parent, so the RelativeLayout rules above apply
		// against its children.
		this.addView(imageView);
	}
	
	private Drawable getButtonSelector() {
		Logger.d("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;->getButtonSelector()Landroid/graphics/drawable/Drawable;");
		if (!DexBridge.isSDKEnabled("net.hockeyapp.android")) {
			// While the SDK is disabled, the button background is whatever generateEmptyObject
			// returns for a Drawable.
			return (Drawable) DexBridge.generateEmptyObject("Landroid/graphics/drawable/Drawable;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("net.hockeyapp.android",
				"Lnet/hockeyapp/android/e/b;->getButtonSelector()Landroid/graphics/drawable/Drawable;");
		Drawable drawable = getButtonSelectorInternal();
		stats.stopMeasure("Lnet/hockeyapp/android/e/b;->getButtonSelector()Landroid/graphics/drawable/Drawable;");
		return drawable;
	}
	
	private Drawable getButtonSelectorInternal() {
		StateListDrawable states = new StateListDrawable();
		
		// StateListDrawable uses the first entry whose state set matches, so the order of these
		// calls decides the color. A pressed button matches only the last entry and shows gray.
		states.addState(new int[] {-android.R.attr.state_pressed}, new ColorDrawable(Color.BLACK));
		states.addState(new int[] {-android.R.attr.state_pressed, android.R.attr.state_focused}, new ColorDrawable(Color.DKGRAY)); 
		states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(Color.GRAY)); 
		
		return states;
	}
	
	/**
	 * Determines whether the layout should be horizontal or vertical based on screen orientation.
	 * @param context the view's context
	 */
	private void setLayoutHorizontally(Context context) {
		Logger.d("HockeyApp|SafeDK: Execution> Lnet/hockeyapp/android/e/b;->setLayoutHorizontally(Landroid/content/Context;)V");
		if (!DexBridge.isSDKEnabled("net.hockeyapp.android")) {
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("net.hockeyapp.android",
				"Lnet/hockeyapp/android/e/b;->setLayoutHorizontally(Landroid/content/Context;)V");
		setLayoutHorizontallyInternal(context);
		stats.stopMeasure("Lnet/hockeyapp/android/e/b;->setLayoutHorizontally(Landroid/content/Context;)V");
	}
	
	private void setLayoutHorizontallyInternal(Context context) {
		// Any configuration other than landscape, including portrait or undefined, gives the
		// stacked layout.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			horizontal = true;
		} else {
			horizontal = false;
		}
	}
	
	// Collapses the view to zero size while the SDK is disabled
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Reporting 0 by 0 keeps the view from taking space while the SDK is disabled, whatever
		// children it may hold.
		if (!DexBridge.isSDKEnabled("net.hockeyapp.android")) {
			setMeasuredDimension(0, 0);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
}
