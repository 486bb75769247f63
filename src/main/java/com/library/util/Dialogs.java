/*
 * Builds and shows Android dialogs for messages, confirmations, text input, single-choice lists
 * and a 12-hour time picker, and reports results through the listener interfaces declared here.
 * Some dialogs and inflated views are kept in fields and reused across calls, so the guarded
 * showDialog variants do nothing while their cached dialog is still visible. The time picker and
 * the list dialogs each share one callback object. That object forwards to the listener stored by
 * the most recent create or show call, so that call must come before the user's choice.
 */
package com.library.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.library.R;

public class Dialogs {
	
	/**
	 * Receives the picked time already formatted as "hh:mm AM" or "hh:mm PM".
	 */
	public interface iTimeSetListner {
		public void onTimeSet(String time);
	}
	
	private Context 		mContext;

	private AlertDialog 	mAlertWithOkListner;

	private AlertDialog 	mToastAlertDialog;

	private View 			dialogViewMsg = null;

	private View 			dialogViewWithInput = null;

	private TextView 		tvSuccessMsg = null;

	/**
	 * Cached across showDialogWithInput calls, so text typed earlier stays in the box the next
	 * time it is shown.
	 */
	EditText 				editTxtInput = null;

	private iDialogListner 	mDialogListner;

	private LayoutInflater 	mInflater = null;

	/**
	 * Set by createDateTimeDialog and read by mTimeSetListener; a later call replaces it for every
	 * open picker.
	 */
	iTimeSetListner 		timeSetListner;

	public enum DialogType {
		TIME_PICKER
	}

	/**
	 * Pads to two digits: 7 gives "07", and 12 gives "12".
	 */
	static String pad(int c) {
	    if (c >= 10)
	        return String.valueOf(c);
	    else
	        return "0" + String.valueOf(c);
	}

	public Dialogs(Context context)
	{
	    mContext = context;
	    mInflater = LayoutInflater.from(mContext);

	}

	/***
	 * Create a time picker dialog; returns null for other types
	 * @param type
	 * @param timeSetListner
	 * @return
	 */
	public Dialog createDateTimeDialog(DialogType type,iTimeSetListner timeSetListner){
		Dialog result = null;

		switch (type) {
			case TIME_PICKER:
				// The listener is stored up front because mTimeSetListener only reads it when the
				// user sets a time.
				this.timeSetListner = timeSetListner;
				// The picker opens at 00:00 in 12-hour mode.
				result = new TimePickerDialog(mContext, mTimeSetListener, 0, 0,false);
			break;
			default:
			break;
		}
		return result;
	}

	/**
	 * Converts 24-hour time to 12-hour text. Hour 0 becomes "12 AM", 12 becomes "12 PM", and 15
	 * becomes "03 PM".
	 */
	private OnTimeSetListener mTimeSetListener = new OnTimeSetListener() {

	    @Override
	    public void onTimeSet(TimePicker view, int hour, int minute) {
	         String AM_PM = "AM";
	         if (hour>=12) {
                    AM_PM = "PM";
                    // Noon stays 12 with PM, so 12:30 becomes "12:30 PM", while 13:05 becomes
                    // "01:05 PM".
                    if (hour>12)
                   hour = hour - 12;
                }
	         if (hour==0)
	             hour = 12;
	         String timePad = pad(hour);
	        String minutePad = pad(minute);
	        String finalValue = timePad + ":" + minutePad + " " + AM_PM;
	        timeSetListner.onTimeSet(finalValue);
	    };
	};

	/***
	 * Dialog with single TextView
	 * @param iText
	 */
	public void showDialog(String iText) {

		// Any exception in this variant is swallowed, and no listener is told.
		try{
			// While the cached dialog is visible the whole call is skipped, so a new message does
			// not replace the one on screen.
			if(mToastAlertDialog == null || !mToastAlertDialog.isShowing()) {

				if(dialogViewMsg == null){
					dialogViewMsg = mInflater.inflate(R.layout.dialog_single_text, null);
				}
				if(tvSuccessMsg == null){
					tvSuccessMsg =  (TextView)dialogViewMsg.findViewById(R.id.tvDialog);
				}
				tvSuccessMsg.setText(iText);
				// The dialog is built once and then reused. Its title is set only
				// here, at creation.
				if(mToastAlertDialog == null) {
					mToastAlertDialog = new AlertDialog.Builder(mContext)
					.setTitle("Gaana")
					.setMessage(iText)
					.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

			            public void onClick(DialogInterface dialog, int whichButton) {
			            	dialog.dismiss();
			            }
			        })
			        .create();
				}
				// Refreshes the text each time the reused dialog is shown again, because the
				// builder's message only applies when the dialog is first created.
				mToastAlertDialog.setMessage(iText);
			        if(!mToastAlertDialog.isShowing()){
			        	mToastAlertDialog.show();
			        }
			}
		}catch(Exception e)
		{
		}
	}

	/***
	 * Dialog with single TextView with Ok , Cancel Button
	 * @param iText
	 */
	public void showDialog(final String iTitle,String iText,final Boolean bCancelButton, final iDialogListner dialogListner) {

		try{
			// Only one of these confirmation dialogs can be on screen at a time. A call made while
			// mAlertWithOkListner is showing returns without showing anything or calling the
			// listener.
			if(mAlertWithOkListner == null || !mAlertWithOkListner.isShowing()) {
				if(dialogViewMsg == null){
					dialogViewMsg = mInflater.inflate(R.layout.dialog_single_text, null);
				}
				if(tvSuccessMsg == null){
					tvSuccessMsg =  (TextView)dialogViewMsg.findViewById(R.id.tvDialog);
				}
				tvSuccessMsg.setText(iText);

				AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
				dialog.setTitle(iTitle);
				dialog.setMessage(iText);
				dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int whichButton) {
				    	dialog.dismiss();
				    	// The plain confirmation always reports an empty string to onOkListner.
				    	dialogListner.onOkListner("");
				    }
				});

				// A null bCancelButton throws on unboxing, and the catch below turns that into
				// onCancelListner.
				if(bCancelButton) {
					dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					     public void onClick(DialogInterface dialog, int whichButton) {
					     	dialog.dismiss();
					     	dialogListner.onCancelListner();
					     }
					});
				}

				mAlertWithOkListner = dialog.create();
				mAlertWithOkListner.show();
			}
		}catch(Exception e)
		{
			// Any failure to build or show the dialog reaches the caller as a cancel.
			dialogListner.onCancelListner();
		}
	}
	
	/***
	 * Dialog with single TextView with Ok , Cancel Button
	 * @param iText
	 */
	public void showDialog(final String iTitle,String iText,final Boolean bCancelButton, final iDialogListner dialogListner, boolean bIsCancelable) {

		try{
			// This variant shares mAlertWithOkListner with the four-argument variant, so a visible
			// dialog from either one blocks both.
			if(mAlertWithOkListner == null || !mAlertWithOkListner.isShowing()) {
				if(dialogViewMsg == null){
					dialogViewMsg = mInflater.inflate(R.layout.dialog_single_text, null);
				}
				if(tvSuccessMsg == null){
					tvSuccessMsg =  (TextView)dialogViewMsg.findViewById(R.id.tvDialog);
				}
				tvSuccessMsg.setText(iText);

				AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
				dialog.setTitle(iTitle);
				dialog.setMessage(iText);
				dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int whichButton) {
				    	// There is no explicit dismiss here; AlertDialog closes itself after a
				    	// button click.
				    	dialogListner.onOkListner("");
				    }
				});

				if(bCancelButton) {
					dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					     public void onClick(DialogInterface dialog, int whichButton) {
					     	dialog.dismiss();
					     	dialogListner.onCancelListner();
					     }
					});
				}
				
				// With false, the back key and touches outside cannot close the dialog, so only
				// the buttons end it.
				dialog.setCancelable(bIsCancelable);
				mAlertWithOkListner = dialog.create();
				mAlertWithOkListner.show();
			}
		}catch(Exception e)
		{
			dialogListner.onCancelListner();
		}
	}

	/***
	 * Dialog with single TextView with Ok , Cancel Button
	 *
	 * @param iText
	 */

	public void showDialog(final String iTitle, String iText, final Boolean bCancelButton, String btnOk, String btnCancel, final iDialogListner dialogListner) {

		try {
			// Unlike the variants above, nothing is checked or reused here. Every call inflates a
			// fresh view and shows a new dialog, so repeated calls stack dialogs on top of each
			// other.
			dialogViewMsg = mInflater.inflate(R.layout.dialog_single_text, null);
			tvSuccessMsg = (TextView) dialogViewMsg.findViewById(R.id.tvDialog);
			tvSuccessMsg.setText(iText);

			AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
			dialog.setTitle(iTitle);
			dialog.setMessage(iText);
			// The button labels come from the caller; btnCancel is only used when bCancelButton is
			// true.
			dialog.setPositiveButton(btnOk, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialogListner.onOkListner("");
				}
			});

			if (bCancelButton) {
				dialog.setNegativeButton(btnCancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						dialogListner.onCancelListner();
					}
				});
			}

			dialog.create().show();

		} catch (Exception e) {
			dialogListner.onCancelListner();
		}
	}

	
	/***
	 * Dialog with single TextView with Ok , Cancel Button
	 *
	 * @param iText
	 */

	public void showDialog(final String iTitle, String iText, final Boolean bCancelButton, String btnOk, String btnCancel, final iDialogListner dialogListner, boolean bIsCancelable) {

		// Works like the six-argument variant, plus the cancelable flag applied before create.
		try {
			dialogViewMsg = mInflater.inflate(R.layout.dialog_single_text, null);
			tvSuccessMsg = (TextView) dialogViewMsg.findViewById(R.id.tvDialog);
			tvSuccessMsg.setText(iText);

			AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
			dialog.setTitle(iTitle);
			dialog.setMessage(iText);
			dialog.setPositiveButton(btnOk, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialogListner.onOkListner("");
				}
			});

			if (bCancelButton) {
				dialog.setNegativeButton(btnCancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						dialogListner.onCancelListner();
					}
				});
			}

			dialog.setCancelable(bIsCancelable);
			dialog.create().show();

		} catch (Exception e) {
			dialogListner.onCancelListner();
		}
	}
	/***
	 * Dialog with single editText Box with Ok , Cancel Button
	 * @param iTitle
	 * @param hint
	 * @param inputType
	 * @param bCancelButton
	 * @param dialogListner
	 */
	public void showDialogWithInput(String iTitle, String message, String hint, int inputType, Boolean bCancelButton, final iDialogListner dialogListner) {

	try{
				// The inflated input view and its EditText are built once and reused by later
				// calls.
				if(dialogViewWithInput == null){
					dialogViewWithInput = mInflater.inflate(R.layout.dialog_single_edittext, null);
				}
				if(editTxtInput == null){
					editTxtInput =  (EditText)dialogViewWithInput.findViewById(R.id.tvDialog);
				}
				
				// Hint and input type are reset on every call, but any text already in the box is
				// kept.
				editTxtInput.setHint(hint);
				editTxtInput.setInputType(inputType);
				AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
				// A View can have only one parent. The reused view is therefore detached from the
				// previous dialog first; otherwise the new dialog would fail when it adds the
				// view.
				if(dialogViewWithInput.getParent() != null){
					((ViewGroup) dialogViewWithInput.getParent()).removeView(dialogViewWithInput);
				}
				dialog.setView(dialogViewWithInput);
				dialog.setTitle(iTitle);
				dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The typed text is read when Ok is pressed, not when the dialog is built.
						dialogListner.onOkListner(editTxtInput.getText().toString());
					}
				});

				if(bCancelButton) {
					dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
							dialogListner.onCancelListner();
						}
					});
				}

				dialog.create().show();

		}catch(Exception e)
		{
			dialogListner.onCancelListner();
		}
		
	}

	/**
	 * onOkListner gets the typed text from the input dialog and an empty string from the message
	 * dialogs. onCancelListner also fires when showing a dialog fails.
	 */
	public interface iDialogListner{
		public void onOkListner(String iText);
		public void onCancelListner();
	}

	/**
	 * Overwritten by each showDropDownDialog call and read by dropDownItemClickListner.
	 */
	OnDropDownClickListner onDropDownClickListner;

	public interface OnDropDownClickListner{
		public void onDropDownItemClick(int position);
	}
	public void showDropDownDialog(String[] items,int selectedPos, OnDropDownClickListner onDropDownClickListner){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		this.onDropDownClickListner = onDropDownClickListner;

        // This overload always uses a fixed title.
        builder.setTitle("Select language...");
        // selectedPos marks the row checked at first; -1 leaves no row checked.
        builder.setSingleChoiceItems(items, selectedPos, dropDownItemClickListner);
        builder.setCancelable(true);
        builder.create().show();
	}
	
	public void showDropDownDialog(String[] items, String iTitle, int selectedPos, OnDropDownClickListner onDropDownClickListner){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		this.onDropDownClickListner = onDropDownClickListner;

        builder.setTitle(iTitle);
        builder.setSingleChoiceItems(items, selectedPos, dropDownItemClickListner);
        builder.setCancelable(true);
        builder.create().show();
	}
	/**
	 * Shared by both drop-down overloads. A tap reports the row index, counted from 0, then closes
	 * the dialog, so no confirm button is needed.
	 */
	private DialogInterface.OnClickListener dropDownItemClickListner = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			onDropDownClickListner.onDropDownItemClick(which);
			dialog.dismiss();
		}
	};
	
	

}
