/*
 * Static helpers for views and number text: a two-stage flip animation, a fade-out, text-swap,
 * fade-in sequence, a two-colour card background, and string formatting that trims decimals or
 * scales numbers into K, Lacs and Cr. setTextWithColor colours a TextView red or green from the
 * value's leading minus sign, shows the value without that sign and reports whether it was
 * non-negative. NumbertoModel depends on putDotAtIndex to move the decimal point and cut the
 * decimals, while the other methods stand alone.
 */
package com.et.mini.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.et.banking.R;

import java.math.BigDecimal;

@SuppressLint("NewApi")
public class ConstantFunctions {

	public static void animateView(final Context context, final View view,
			int animTime) {
		animateView(view);
	}

	public static void animateView(final Context context, final View view,
			int animTime, setAnimateViewData viewSize) {
		animateView(view);
	}

	/**
	 * The first set turns the view to 90 degrees while halving its scale. Its end listener starts
	 * the second set, which turns the view from -90 back to 0 while restoring full scale, so the
	 * flip lasts 1000 ms. Nothing runs on API level 11 or lower.
	 */
	private static void animateView(final View view) {
		if (Build.VERSION.SDK_INT > 11) {
			ObjectAnimator x_front = ObjectAnimator.ofFloat(view, "rotationY",
					0.0f, 90f);
			x_front.setInterpolator(new LinearInterpolator());
			ObjectAnimator x2_front = ObjectAnimator.ofFloat(view, "scaleX",
					1.0f, 0.5f);
			ObjectAnimator y2_front = ObjectAnimator.ofFloat(view, "scaleY",
					1.0f, 0.5f);
			// Starting at -90 rather than 90 makes the second half continue the turn from the
			// opposite edge instead of swinging back.
			ObjectAnimator x_back = ObjectAnimator.ofFloat(view, "rotationY",
					-90f, 0.0f);
			x_back.setInterpolator(new LinearInterpolator());
			ObjectAnimator x2_back = ObjectAnimator.ofFloat(view, "scaleX",
					0.5f, 1.0f);
			ObjectAnimator y2_back = ObjectAnimator.ofFloat(view, "scaleY",
					0.5f, 1.0f);

			AnimatorSet animSetXY = new AnimatorSet();
			final AnimatorSet animSetXY2 = new AnimatorSet();
			animSetXY.setDuration(500);

			animSetXY.playTogether(x_front, x2_front, y2_front);
			animSetXY.start();
			// Adding the listener after start() still catches the end, since the set plays out
			// over later frames.
			animSetXY.addListener(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					view.setVisibility(View.VISIBLE);
					animSetXY2.start();
				}
			});

			animSetXY2.setDuration(500);

			animSetXY2.playTogether(x_back, x2_back, y2_back);
			animSetXY2.addListener(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					view.setVisibility(View.VISIBLE);
				}
			});

		}
	}

	/**
	 * Fades out for 500 ms, hides the view, waits 100 ms, shows it again, puts in newValue when it
	 * is non-empty and fades in for 500 ms. The listener gets onAnimationEnd with the fade-out
	 * animation as the fade-in begins, not when it ends. With a null view nothing starts and the
	 * listener is never called.
	 */
	public static void fadeInOutAnimation(final TextView view,
			final String newValue, final AnimationListener listener) {
		final Animation in = new AlphaAnimation(0.0f, 1.0f);
		in.setDuration(500);
		Animation out = new AlphaAnimation(1.0f, 0.0f);
		out.setDuration(500);
		out.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(final Animation animation) {
				// Hiding keeps the view from snapping back to full opacity during the 100 ms gap,
				// since the alpha animation does not keep its end state.
				view.setVisibility(View.INVISIBLE);
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						view.setVisibility(View.VISIBLE);
						if (!TextUtils.isEmpty(newValue)) {
							view.setText(newValue);
						}
						view.startAnimation(in);

						if (listener != null) {
							listener.onAnimationEnd(animation);
						}
					}
				}, 100);

			}
		});

		if (view != null)
			view.startAnimation(out);
	}

	/**
	 * Two layers share the same bounds. The first is a topColor fill with 5 px rounded top
	 * corners. Over it sits a bottomColor shape with 5 px rounded bottom corners whose inner
	 * rectangle is cut out, so it paints only a 3 px strip along the bottom.
	 */
	public static LayerDrawable getCardBG(int topColor, int bottomColor) {
		RectF inset = new RectF();
		inset.set(0.0f, 0.0f, 0.0f, 3.0f);

		// Radii are x/y pairs clockwise from top-left, so these round only the top two corners.
		float[] outerTopR = new float[] { 5.0f, 5.0f, 5.0f, 5.0f, 0.0f, 0.0f,
				0.0f, 0.0f };
		float[] outerBottomR = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, 5.0f,
				5.0f, 5.0f, 5.0f };
		RoundRectShape header = new RoundRectShape(outerTopR, null, null);

		ShapeDrawable shapeDrawableTop = new ShapeDrawable(header);
		shapeDrawableTop.getPaint().setColor(topColor);

		RoundRectShape heaer1 = new RoundRectShape(outerBottomR, inset, null);
		ShapeDrawable shapeDrawableBottom = new ShapeDrawable(heaer1);
		shapeDrawableBottom.getPaint().setColor(bottomColor);

		Drawable[] layers = { shapeDrawableTop, shapeDrawableBottom };
		LayerDrawable layerDrawable = new LayerDrawable(layers);

		return layerDrawable;
	}

	public static boolean setTextWithColor(Context context,
			TextView priceColor, String value, boolean setColor) {
		return setTextWithColor(context, priceColor, value, null, setColor);
	}

	/**
	 * Numbers with up to three integer digits keep two decimals and no unit; 4 to 5 digits become
	 * K, 6 to 7 Lacs and 8 or more Cr, each cut to two decimals by putDotAtIndex. Example: "12345"
	 * becomes "12345.0", its dot sits at 5, and putDotAtIndex(str, 2) gives "12.34", so the result
	 * is "12.34 K". Null or empty input returns unchanged. Any other result ends with a space and
	 * the unit, even when the unit is empty.
	 */
	public static String NumbertoModel(String str) {
		if (!TextUtils.isEmpty(str)) {
			if (str.indexOf('.') == -1) {
				str = str + ".0";
			}

			String sign = "";

			if (str.indexOf('-') == 0) {
				sign = "-";
				str = str.substring(1);
			}

			int eIndex = str.indexOf('E');
			int dotIndex = str.indexOf('.');

			String format = "";

			if (eIndex == -1) {
				if (dotIndex != -1) {

					if (dotIndex < 4) {
						format = "";
						if (str.length() > dotIndex + 3)
							str = str.substring(0, dotIndex + 3);
						else
							str = str.substring(0, dotIndex + 2);
					} else if (dotIndex < 6) {
						format = "K";
						dotIndex = dotIndex - 3;
						str = putDotAtIndex(str, dotIndex);
					} else if (dotIndex < 8) {
						format = "Lacs";
						dotIndex = dotIndex - 5;
						str = putDotAtIndex(str, dotIndex);
					} else {
						format = "Cr";
						dotIndex = dotIndex - 7;
						str = putDotAtIndex(str, dotIndex);
					}
				}

			} else {

				// Positive exponents are expanded by hand: "1.2345E7" is zero-padded, and
				// putDotAtIndex at 1 + 7 gives "12345000.00", which has 8 integer digits and
				// becomes "1.23 Cr".
				int power = Integer.parseInt(str.substring(eIndex + 1));

				if (power > 0) {
					String numValue = str.substring(0, eIndex);

					int len = numValue.length();
					while (numValue.length() < (len + power + 1)) {
						numValue = numValue + "0";
					}

					numValue = putDotAtIndex(numValue, dotIndex + power);

					dotIndex = numValue.indexOf('.');

					if (dotIndex < 4) {
						format = "";
						str = numValue.substring(0, dotIndex + 1);
					} else if (dotIndex < 6) {
						format = "K";
						dotIndex = dotIndex - 3;
						str = putDotAtIndex(numValue, dotIndex);
					} else if (dotIndex < 8) {
						format = "Lacs";
						dotIndex = dotIndex - 5;
						str = putDotAtIndex(numValue, dotIndex);
					} else {

						format = "Cr";
						dotIndex = dotIndex - 7;
						str = putDotAtIndex(numValue, dotIndex);
					}

				} else {

					// Zero or negative exponents go through BigDecimal and keep one decimal:
					// "2.5E-3" becomes "0.0025", then "0.0".
					BigDecimal value = new BigDecimal(str);
					str = value.toString();
					dotIndex = str.indexOf('.');

					str = str.substring(0, dotIndex + 2);
				}
			}

			if (str.indexOf('.') == 0)
				str = "0" + str;

			str = sign + str + " " + format;
		}
		return str;
	}

	/**
	 * Drops any dot and puts one after index characters. It then keeps two decimals when at least
	 * four characters follow the dot, and no decimals otherwise. Example: ("12345.0", 2) gives
	 * "12.3450", then "12.34"; ("12.345", 2) gives "12.". A substring that fails on an
	 * out-of-range index is skipped, leaving str as it was.
	 */
	public static String putDotAtIndex(String str, int index) {
		String one = "", two = "";

		str = str.replace(".", "");

		try {
			one = str.substring(index);
		} catch (Exception e) {

		}
		try {
			str = str.substring(0, index) + "." + one;
		} catch (Exception e) {

		}

		if (str.length() > index + 4) {
			try {
				str = str.substring(0, index + 3);
			} catch (Exception e) {

			}
		} else {
			try {
				str = str.substring(0, index + 1);
			} catch (Exception e) {

			}
		}

		return str;
	}

	/**
	 * Keeps one character after the first dot, e.g. "12.345" gives "12.3". At least one character
	 * must follow the dot or substring throws. Null, empty or dot-free input returns unchanged.
	 */
	public static String getTrimString(String parameter) {
		if (!TextUtils.isEmpty(parameter)) {
			int index = parameter.indexOf('.');
			if (index != -1) {
				parameter = parameter.substring(0, index + 2);
			}
		}
		return parameter;
	}

	/**
	 * Returns true when value is non-empty and does not start with '-'; an empty value leaves the
	 * view untouched. Negative values turn red when setColor is set and others turn green, and the
	 * minus sign is not shown. Values with a dot are cut to two decimals, e.g. "-12.345" shows
	 * "12.34". With fewer decimals the substring throws and the whole value is used. A non-empty
	 * percent is added as " (p%)" after a leading space.
	 */
	public static boolean setTextWithColor(Context context,
			TextView priceColor, String value, String percent, boolean setColor) {
		boolean isPositive = false;
		if (TextUtils.isEmpty(value)) {
			isPositive = false;
		} else {
			int index = value.indexOf('.');
			if (index == -1) {
				if (value.charAt(0) == '-') {
					if (setColor) {
						priceColor
								.setTextColor(context.getResources().getColor(
										R.color.red));
					}
					if (TextUtils.isEmpty(percent)) {
						priceColor.setText(value.substring(1));
					} else {
						// The first character of percent is dropped too, so it must carry the same
						// minus sign as value.
						priceColor.setText(" " + value.substring(1) + " ("
								+ percent.substring(1) + "%)");
					}
				} else {
					if (setColor) {
						priceColor
								.setTextColor(context.getResources().getColor(
										R.color.green));
					}
					if (TextUtils.isEmpty(percent)) {
						priceColor.setText(value);
					} else {
						priceColor.setText(" "+value + " (" + percent + "%)");
					}

					isPositive = true;
				}
			} else if (value.charAt(0) == '-') {
				if (setColor) {
					priceColor.setTextColor(context.getResources().getColor(
							R.color.red));
				}
				if (TextUtils.isEmpty(percent)) {
					try {
						String amtValue = value.substring(0, index + 3)
								.substring(1);
						if (amtValue.indexOf('.') == 0) {
							priceColor.setText("0" + amtValue);
						} else {
							priceColor.setText(amtValue);
						}
					} catch (IndexOutOfBoundsException e) {
						String amtValue = value.substring(1);
						if (amtValue.indexOf('.') == 0) {
							priceColor.setText("0" + amtValue);
						} else {
							priceColor.setText(amtValue);
						}
					}
				} else {
					try {
						String amtValue = value.substring(0, index + 3)
								.substring(1);
						String perValue = percent
								.substring(0, percent.indexOf('.') == -1 ? percent.length()
										: percent.indexOf('.') + 3).substring(1);
						if (amtValue.indexOf('.') == 0) {
							amtValue = "0" + amtValue;
						}
						if (perValue.indexOf('.') == 0) {
							perValue = "0" + perValue;
						}

						priceColor.setText(" "+amtValue + " (" + perValue
								+ "%)");
					} catch (IndexOutOfBoundsException e) {
						// If either the amount or the percent has fewer than two decimals, both
						// are shown uncut.
						String amtValue = value.substring(1);
						String perValue = percent.substring(1);
						if (amtValue.indexOf('.') == 0) {
							amtValue = "0" + amtValue;
						}
						if (perValue.indexOf('.') == 0) {
							perValue = "0" + perValue;
						}
						priceColor.setText(" "+amtValue + " (" + perValue
								+ "%)");
					}
				}
			} else {
				if (setColor) {
					priceColor.setTextColor(context.getResources().getColor(
							R.color.green));
				}
				if (TextUtils.isEmpty(percent)) {
					try {
						String amtValue = value.substring(0, index + 3);

						if (amtValue.indexOf('.') == 0) {
							priceColor.setText("0" + amtValue);
						} else {
							priceColor.setText(amtValue);
						}
					} catch (IndexOutOfBoundsException e) {
						String amtValue = value;
						if (amtValue.indexOf('.') == 0) {
							priceColor.setText("0" + amtValue);
						} else {
							priceColor.setText(amtValue);
						}
					}
				} else {
					try {
						String amtValue = value.substring(0, index + 3);
						String perValue = percent
								.substring(0, percent.indexOf('.') == -1 ? percent.length()
										: percent.indexOf('.') + 3);
						if (amtValue.indexOf('.') == 0) {
							amtValue = "0" + amtValue;
						}
						if (perValue.indexOf('.') == 0) {
							perValue = "0" + perValue;
						}

						priceColor.setText(" "+amtValue + " (" + perValue
								+ "%)");
					} catch (IndexOutOfBoundsException e) {
						String amtValue = value;
						String perValue = percent;
						if (amtValue.indexOf('.') == 0) {
							amtValue = "0" + amtValue;
						}
						if (perValue.indexOf('.') == 0) {
							perValue = "0" + perValue;
						}
						priceColor.setText(" "+amtValue + " (" + perValue
								+ "%)");
					}
				}
				isPositive = true;
			}
		}
		return isPositive;
	}

	public static interface setAnimateViewData {
		/**
		 * Set the resized view data in the animatde as per your implementation
		 * 
		 * @return true if any data change occur
		 */
		public boolean setViewData(View smaller_view);
	}
}
