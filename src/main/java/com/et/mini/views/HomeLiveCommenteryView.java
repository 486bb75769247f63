/*
 * Builds a home-list row with two image buttons: one toggles live audio through the shared media
 * player, the other stops audio and opens the live TV section. Starting audio stores the stream
 * URL on the application object, registers this view as the player-commands listener under a fixed
 * key and starts the radio service. The player then calls the onPlayer methods, which log an
 * analytics event and swap the audio button between pause and play icons. A service connection and
 * stopService track a bound flag, and a static helper produces SHA-1 hex strings.
 */
package com.et.mini.views;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.Constants.ErrorType;
import com.et.mini.player.framework.EtTechRadioService;
import com.et.mini.player.framework.EtTechRadioService.EtTechRadioServiceBinder;
import com.et.mini.player.framework.GaanaMediaPlayer;
import com.et.mini.player.framework.PlayerCommandsListener;
import com.et.mini.player.framework.PlayerCommandsManager;
import com.et.mini.util.HomeOnMultiListGetViewCalledListner;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeLiveCommenteryView extends BaseView implements PlayerCommandsListener,HomeOnMultiListGetViewCalledListner {

	private ImageView liveCommentery,livetTv;
	protected ETMiniApplication mAppState;
	/**
	 * Stream address given through setPlayUrl; when null or empty, play is requested without
	 * starting the service first.
	 */
	String playUrl;
	/**
	 * Set true only in onServiceConnected and cleared on disconnect or in stopService, so
	 * unbindService runs only while this flag says a connection is bound.
	 */
	boolean _isServiceBound=false;
	private LinearLayout mHomeCommenteryView;
	/**
	 * When true, each call to onGetViewCalled toggles playback exactly as a tap on the audio
	 * button does.
	 */
	private boolean isETAudio;
	
	public HomeLiveCommenteryView(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View onGetViewCalled(View convertView, ViewGroup parent,
			Object collectionObject, Boolean isFlinging) {
		View view;
		if(convertView == null){
			// Inflate only when the list offers no recycled row; a recycled one already holds this
			// layout.
			view = super.getNewView(R.layout.home_live_commentery_view, parent);
			
		}else{
			view = convertView;
		}
		// Children are looked up on every call because a recycled row may differ from the last one
		// bound; the fields then point at the most recently bound row.
		mHomeCommenteryView = (LinearLayout) view.findViewById(R.id.home_commentery_view);
		liveCommentery = ((ImageView)view.findViewById(R.id.et_commentery));
		livetTv = ((ImageView)view.findViewById(R.id.et_livetv));
		
		if(isETAudio){
			// Toggle: stop if the player is already playing, otherwise start.
			if(GaanaMediaPlayer.getInstance().isPlaying()){
				PlayerCommandsManager.stop(mContext);
			}else{
				if(!TextUtils.isEmpty(playUrl))
					startService(playUrl);
				// Failures from play are printed and swallowed so building the row still returns a
				// view.
				try {
					PlayerCommandsManager.play(mContext);
				}catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	
		// Registering an empty listener makes the container clickable, so taps on it are consumed
		// and do nothing.
		mHomeCommenteryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		livetTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts only inside a BaseActivity whose left fragment is set; otherwise the tap is
				// ignored.
				if(mContext instanceof BaseActivity){
					if(((BaseActivity)mContext).mLeftFragment!=null){
						// Stop audio first so it does not keep playing behind live TV.
						if(GaanaMediaPlayer.getInstance().isPlaying()){
							PlayerCommandsManager.stop(mContext);
						}
						((BaseActivity)mContext).appendGAString("LiveTv");
						((BaseActivity)mContext).openSection("LiveTv");
						}
				}
			}
		});
		
		liveCommentery.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View view) {
				
				
				((BaseActivity)mContext).sendApsalarEvent("live.audio");
				
					if(GaanaMediaPlayer.getInstance().isPlaying()){
						PlayerCommandsManager.stop(mContext);
					}else{
						if(!TextUtils.isEmpty(playUrl))
							startService(playUrl);
						// Any exception from play is printed and ignored; the icon itself is
						// changed only by the player callbacks further down.
						try {
							PlayerCommandsManager.play(mContext);
						}catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
			}
		});
		
		
	
		return view;
	}

	
	/* (non-Javadoc)
	 * @see com.et.mini.util.HomeOnMultiListGetViewCalledListner#ChangeViewDataWithFadeEffect(int)
	 */
	@Override
	public void ChangeViewDataWithFadeEffect(int position) {
		
	}
	
	/**
	 * Play and resume both report "CommenteryPlay" and show the platform pause icon, so the button
	 * offers the next action.
	 */
	@Override
	public void onPlayerPlay() {
		((BaseActivity)mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix()+"CommenteryPlay");
		liveCommentery
		.setImageResource(android.R.drawable.ic_media_pause);
		
	}

	@Override
	public void onPlayNext(boolean flag, boolean isProgressBarVisible) {
	
	}

	@Override
	public void onPlayPrevious(boolean flag, boolean isProgressBarVisible) {
	
	}



	/**
	 * Pause and stop both report "CommenteryPause" and restore the play icon.
	 */
	@Override
	public void onPlayerPause() {
		((BaseActivity)mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix()+"CommenteryPause");
		liveCommentery
		.setImageResource(R.drawable.play_icon);
	}


	@Override
	public void onPlayerResume() {
		((BaseActivity)mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix()+"CommenteryPlay");
		liveCommentery
		.setImageResource(android.R.drawable.ic_media_pause);
	}


	@Override
	public void onPlayerStop() {
		((BaseActivity)mContext).updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix()+"CommenteryPause");
		liveCommentery
		.setImageResource(R.drawable.play_icon);
	}




	/**
	 * Only stores the URL; nothing starts until a tap, or a bind while isETAudio is true.
	 */
	public void setPlayUrl(String playUrl) {

		this.playUrl=playUrl;
		
	}
	
	/**
	 * Clears any notification and the listeners held under the shared key before re-adding this
	 * view, so repeated starts leave one commands listener under that key. The URI is stored on
	 * the application before the start intent is sent through the application context.
	 */
	public void startService(String playUrl) {
		PlayerCommandsManager.removeNotification(ETMiniApplication.getInstance().getApplicationContext());
		PlayerCommandsManager.removePlayerCallbacksListener(
				"LISTENER_KEY_PLAYER_ACTIVITY");
		PlayerCommandsManager.removePlayerCommandsListener(
				"LISTENER_KEY_PLAYER_ACTIVITY");

		mAppState = ETMiniApplication.getInstance();
		mAppState
		.setMediaUri(playUrl);
		Intent songIntent = new Intent(ETMiniApplication.getInstance()
				.getApplicationContext(), EtTechRadioService.class);
		PlayerCommandsManager.addPlayerCommandsListener(
				"LISTENER_KEY_PLAYER_ACTIVITY", this);
		
		ETMiniApplication.getInstance().getApplicationContext().startService(songIntent);

		
	}
	
	/**
	 * On connect, marks the service bound and starts playback at once; on disconnect only clears
	 * the flag.
	 */
	private ServiceConnection _myServiceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder binder) {
			final EtTechRadioServiceBinder service = (EtTechRadioServiceBinder) binder;
			_isServiceBound = true;

			PlayerCommandsManager.play(mContext);
		}

		public void onServiceDisconnected(ComponentName name) {
			_isServiceBound = false;
		}
	};
	
	/**
	 * Removes both listeners under the shared key, then unbinds only when the flag says a
	 * connection is bound and resets it, so a second call does nothing more.
	 */
	public void stopService() {
		PlayerCommandsManager.removePlayerCallbacksListener(
				"LISTENER_KEY_PLAYER_ACTIVITY");
		PlayerCommandsManager.removePlayerCommandsListener(
				"LISTENER_KEY_PLAYER_ACTIVITY");
	
		if (this._isServiceBound) {
			mContext.unbindService(_myServiceConnection);
			_isServiceBound = false;
		}
	}

	

	@Override
	public void displayErrorDialog(String message, ErrorType type) {
		
	}

	@Override
	public void displayErrorToast(String message, int length) {
		
	}
	
	/**
	 * Returns the SHA-1 digest of the UTF-8 bytes as lowercase hex; BigInteger with signum 1 reads
	 * the digest as positive, and leading zero digits are dropped, so the string can be shorter
	 * than 40 characters.
	 */
	private static String encrypt(String message) throws UnsupportedEncodingException ,NoSuchAlgorithmException {
		MessageDigest sha1 = null;
		sha1 = MessageDigest.getInstance("SHA-1");
		sha1.reset();

		sha1.update(message.getBytes("UTF-8"));

		byte[] digest = sha1.digest();

		BigInteger bigInt = new BigInteger(1, digest);
		String hashtext = bigInt.toString(16);
		
		return hashtext;
	}
	
	@SuppressWarnings("unused")
	private String getEncodedLiveTvURL(String liveTVURl){
		DateFormat dateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		String timeStamp = dateFormat.format(new Date());
		String currentTimeStamp = timeStamp + ".120";

		String encodedTimeStamp ;
		try {
			encodedTimeStamp = encrypt(currentTimeStamp);
		} catch (Exception e) {
			encodedTimeStamp = null;
			e.printStackTrace();
		} 

		String encodedCurrentTime = encodedTimeStamp + ".et911";
		String encodedWMS ;
		try {
			encodedWMS = encrypt(encodedCurrentTime);
		} catch ( Exception e) {
			encodedWMS = null;
			e.printStackTrace();
		}
		String finalTVUrl = timeStamp + "_" + encodedWMS;
		finalTVUrl = liveTVURl
				+ "&operator=timesinternet&provider=digivive&wmsAuthSign=" + finalTVUrl;

		return finalTVUrl;
	}

}
