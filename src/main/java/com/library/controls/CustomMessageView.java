/*
 * Shows two sliding overlays inside a RelativeLayout: a black seek bar whose progress reaches a
 * messageListener in halves, and a red text bar pinned to the bottom. Each overlay is created on
 * its first showMessage call and slid in with a TranslateAnimation sized to its measured height. A
 * Runnable posted to a Handler hides it again visibleTime milliseconds after the slide-in ends.
 * The flags isVisible and isErrorVisible are true while the matching overlay is hidden and ready
 * to show: the slide-in sets them to false and the hide listeners set them back. Calling
 * showMessage while an overlay is already shown restarts its hide timer, once that timer exists,
 * instead of animating again.
 */
package com.library.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.library.R;

public class CustomMessageView extends RelativeLayout {
	private int animationDuration;
	messageListener listener;
	private Context mContext = null;
	/**
	 * Filled from the MsgView attributes in the attribute constructor, with defaults fromBottom
	 * true and fromTop false.
	 */
	private boolean fromBottom = false, fromTop;
	/**
	 * Direction flags for the two overlays: true makes offsets positive, so the view moves to or
	 * from below its place, and false makes them negative, so it moves above. With downError true,
	 * the error bar enters from below.
	 */
	private boolean down = false, downError = true;

	int visibleTime;
	/**
	 * True means the seek bar is hidden and the next showMessage should slide it in. animateView
	 * flips it as soon as it starts an animation.
	 */
	boolean isVisible = true;
	Animation.AnimationListener hideAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			seekBar.setVisibility(View.GONE);
			// Flipping back to true after the hide finishes lets the next showMessage slide the
			// bar in again.
			isVisible = !isVisible;
		}
	};
	TranslateAnimation hideAnimation;
	Runnable run;
	private RelativeLayout raltiveLayout;

	TranslateAnimation errorAnimation;
	boolean isErrorVisible = true;
	Animation.AnimationListener errorAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			tvError.setVisibility(View.GONE);
			isErrorVisible = !isErrorVisible;
		}
	};
	Runnable errorRunnable;
	/**
	 * Translation distances, read from the views' measured heights on every showMessage call.
	 */
	private float MEASURED_HEIGHT, MEASURED_HEIGHT_ERROR;
	SeekBar seekBar = null;
	TextView tvError = null;
	Handler handler = null, handlerError = null;

	public CustomMessageView(Context context) {
		super(context);
		mContext = context;
	}

	public CustomMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MsgView, 0, 0);
		try {
			// Defaults: fromBottom true, fromTop false, 5000 ms on screen and a 500 ms slide.
			fromBottom = mTypedArray.getBoolean(R.styleable.MsgView_fromBottom,
					true);
			fromTop = mTypedArray.getBoolean(R.styleable.MsgView_fromTop, false);
			visibleTime = mTypedArray.getInteger(
					R.styleable.MsgView_setMsgTime, 5000);
			animationDuration = mTypedArray.getInteger(
					R.styleable.MsgView_setDuration, 500);
		} finally {
			mTypedArray.recycle();
		}
		// Alias of this view; both overlays are added to it.
		raltiveLayout = this;
	}

	Animation.AnimationListener animListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

			// animateView has already flipped isVisible when this runs, so false here means a
			// slide-in is under way and the bar must be visible while it moves.
			if (!isVisible) {
				seekBar.setVisibility(View.VISIBLE);
			} else {
				seekBar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (isVisible) {
				seekBar.setVisibility(View.GONE);
			} else {
				seekBar.setVisibility(View.VISIBLE);
			}
			// Clearing pending callbacks first keeps a single hide pending. With visibleTime 5000,
			// the bar starts hiding 5 s after the slide-in ends, and each new slide-in restarts
			// that count.
			if (handler != null) {
				handler.removeCallbacksAndMessages(null);
				handler.postDelayed(run, visibleTime);
			} else {
				handler = new Handler();
				handler.postDelayed(run, visibleTime);
			}
		}
	};
	Animation.AnimationListener animErrorListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

			if (!isErrorVisible) {
				tvError.setVisibility(View.VISIBLE);
			} else {
				tvError.setVisibility(View.GONE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Same scheme as animListener, but for the error text with its own handler and
			// runnable.
			if (isErrorVisible) {
				tvError.setVisibility(View.GONE);
			} else {
				tvError.setVisibility(View.VISIBLE);
			}
			if (handlerError != null) {
				handlerError.removeCallbacksAndMessages(null);
				handlerError.postDelayed(errorRunnable, visibleTime);
			} else {
				handlerError = new Handler();
				handlerError.postDelayed(errorRunnable, visibleTime);
			}
		}
	};

	/*
	 * Slides the error text in or out and toggles its visibility flag
	 */
	public void animateErrorView() {
		// Example with a 60 px error bar and downError true: a hidden bar slides from 60 px below
		// up to 0, and a shown bar slides from 0 down by 60.
		if (downError) {
			if (isErrorVisible) {
				TranslateAnimation anim = new TranslateAnimation(0, 0,
						MEASURED_HEIGHT_ERROR, 0);
				anim.setDuration(animationDuration);
				anim.setAnimationListener(animErrorListener);
				tvError.startAnimation(anim);
			} else {
				TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
						MEASURED_HEIGHT_ERROR);
				anim.setDuration(animationDuration);
				anim.setAnimationListener(animErrorListener);
				tvError.startAnimation(anim);
			}
			// Flipped right after starting, so the listener callbacks see the new state.
			isErrorVisible = !isErrorVisible;
		} else {
			if (isErrorVisible) {
				TranslateAnimation anim = new TranslateAnimation(0, 0,
						-MEASURED_HEIGHT_ERROR, 0);
				anim.setDuration(animationDuration);
				anim.setAnimationListener(animErrorListener);
				tvError.startAnimation(anim);
			} else {
				TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
						-MEASURED_HEIGHT);
				anim.setDuration(animationDuration);
				anim.setAnimationListener(animErrorListener);
				tvError.startAnimation(anim);
			}
			isErrorVisible = !isErrorVisible;
		}

	}

	/*
	 * Slides the seek bar in or out and toggles its visibility flag
	 */
	public void animateView() {
		// With down false, as initialised, a hidden bar slides from -MEASURED_HEIGHT (above its
		// place) down to 0.
		if (down) {
			if (isVisible) {
				TranslateAnimation anim = new TranslateAnimation(0, 0,
						MEASURED_HEIGHT, 0);
				anim.setDuration(animationDuration);
				anim.setAnimationListener(animListener);
				seekBar.startAnimation(anim);
			} else {
				TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
						MEASURED_HEIGHT);
				anim.setDuration(animationDuration);
				anim.setAnimationListener(animListener);
				seekBar.startAnimation(anim);
			}
			// The flag changes before the animation's callbacks run, which animListener relies on.
			isVisible = !isVisible;
		} else {
			if (isVisible) {
				TranslateAnimation anim = new TranslateAnimation(0, 0,
						-MEASURED_HEIGHT, 0);
				anim.setDuration(animationDuration);
				anim.setAnimationListener(animListener);
				seekBar.startAnimation(anim);
			} else {
				TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
						-MEASURED_HEIGHT);
				anim.setDuration(animationDuration);
				anim.setAnimationListener(animListener);
				seekBar.startAnimation(anim);
			}
			isVisible = !isVisible;
		}

	}

	/**
	 * Receives the halved progress of every seek bar change once the bar exists.
	 */
	public void setClickListener(messageListener listener) {
		this.listener = listener;
	}

	// the seek bar runs in half steps, so its progress is twice the given value
	public void setSeekBarPossition(int progress) {
		// Before showMessage has created the bar this does nothing, and any exception from
		// setProgress is swallowed. For example, 7 sets raw progress 14.
		if (seekBar != null) {
			try {
				seekBar.setProgress(progress * 2);
			} catch (Exception e) {

			}
		}
	}

	public void showMessage() {
		if (seekBar == null) {
			seekBar = new SeekBar(mContext);
			// Raw range 0 to 40, starting at 20, so the listener sees 0 to 20 starting at 10.
			seekBar.setMax(40);
			seekBar.setProgress(20);
			seekBar.setBackgroundColor(Color.BLACK);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			seekBar.setLayoutParams(layoutParams);
			seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {

					// Integer halving: a raw progress of 15 is reported as 7.
					listener.progressChanged(seekBar,
							progress / 2, fromUser);
				}
			});

			raltiveLayout.addView(seekBar);
		}

		MEASURED_HEIGHT = seekBar.getMeasuredHeight();

		if (down) {
			hideAnimation = new TranslateAnimation(0, 0, 0, MEASURED_HEIGHT);
		} else {
			hideAnimation = new TranslateAnimation(0, 0, 0, -MEASURED_HEIGHT);
		}
		hideAnimation.setDuration(animationDuration);
		hideAnimation.setAnimationListener(hideAnimationListener);
		// Rebuilt on every call so that it starts the hideAnimation just created. It acts only
		// while the bar is shown.
		run = new Runnable() {

			@Override
			public void run() {
				if (!isVisible) {
					seekBar.startAnimation(hideAnimation);
				}
			}
		};

		// A hidden bar is slid in. A shown bar only has its hide delay restarted, which needs the
		// handler created by a finished slide-in.
		if (isVisible) {
			animateView();
		} else if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(run, visibleTime);
		}

	}

	/*
	 * Shows the given text in a red bar at the bottom of the layout
	 */
	public void showMessage(String str) {
		if (tvError == null) {
			tvError = new TextView(mContext);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			tvError.setPadding(10, 10, 10, 10);
			tvError.setTextColor(Color.BLACK);
			tvError.setBackgroundColor(Color.RED);
			tvError.setLayoutParams(layoutParams);
			tvError.setGravity(Gravity.CENTER_HORIZONTAL);
			RelativeLayout.LayoutParams layoutParamsError = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// These bottom-aligned params are passed to addView and replace those set on the view
			// above.
			layoutParamsError.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			raltiveLayout.addView(tvError, layoutParamsError);
		}

		tvError.setText(str);

		// The text is set before measuring, but the height comes from the last measure pass.
		MEASURED_HEIGHT_ERROR = tvError.getMeasuredHeight();

		if (downError) {
			errorAnimation = new TranslateAnimation(0, 0, 0,
					MEASURED_HEIGHT_ERROR);
		} else {
			errorAnimation = new TranslateAnimation(0, 0, 0,
					-MEASURED_HEIGHT_ERROR);
		}
		errorAnimation.setDuration(animationDuration);
		errorAnimation.setAnimationListener(errorAnimationListener);
		// Hides the error bar only if it is currently shown. It is posted by animErrorListener
		// after a slide-in.
		errorRunnable = new Runnable() {

			@Override
			public void run() {
				if (!isErrorVisible) {
					tvError.startAnimation(errorAnimation);
				}
			}
		};

		// Same choice as in showMessage(): slide in when hidden, otherwise push the hide back by
		// visibleTime.
		if (isErrorVisible) {
			animateErrorView();
		} else if (handlerError != null) {
			handlerError.removeCallbacksAndMessages(null);
			handlerError.postDelayed(errorRunnable, visibleTime);
		}

	}

	/**
	 * Progress passed here is already halved, from 0 to 20.
	 */
	public interface messageListener {
		void progressChanged(SeekBar seekBar, int progress, boolean fromUser);
	}

}
