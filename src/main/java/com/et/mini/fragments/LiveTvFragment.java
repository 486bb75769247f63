/*
 * Plays a live video stream for the section given to the fragment, using a VideoView with standard
 * media controls. When the UI is first set up, it reads the stream URL from the section; if there
 * is none, it asks the activity for the Home screen instead. Once the player reports the stream is
 * prepared, playback starts and the progress bar is hidden. The action bar title comes from the
 * same section. A helper can also append a timestamped, SHA-1 based signature to a stream URL.
 */
package com.et.mini.fragments;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.models.LeftMenuModel;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveTvFragment extends BaseFragment
{
    VideoView videoView;
    ProgressBar pd;
    private LeftMenuModel.LeftMenuDetails mCurrentSection;
    private String videourl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.livetv_view, null);
        return mView;
    }

    /**
     * Computes a SHA-1 digest of the input's UTF-8 bytes and returns it as lowercase hex.
     * BigInteger drops leading zero digits, so the result can be shorter than 40 characters.
     */
    private static String encrypt(String input) throws UnsupportedEncodingException, NoSuchAlgorithmException
    {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.reset();
        byte[] buffer = input.getBytes("UTF-8");
        md.update(buffer);
        byte[] digest = md.digest();
        // Signum 1 reads the digest as a non-negative number, so the hex string never starts with
        // a minus sign.
        BigInteger bi = new BigInteger(1, digest);
        String hex = bi.toString(16);
        return hex;
    }

    // Appends a time-based signed token to the stream URL
    private String getEncodedLiveTvURL(String preEncodeString)
    {
        // The signature is a two-stage hash: the time stamp plus a fixed suffix is hashed first,
        // then that hash plus a fixed suffix is hashed again.
        String sha1_2 = null;
        String tokenTime = "";
        final String tokenSuffix = "YOUR_SIGNING_SECRET";
        final String token = ".120";
        String strTimeStamp = "";
        StringBuilder encodedString = new StringBuilder();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        Date date;
        date = new Date();
        strTimeStamp = simpleDateFormat.format(date);
        // The first hash input is the 14-digit local-time stamp followed by ".120".
        tokenTime = strTimeStamp + token;

        String sha1_1 = null;
        try
        {
            // If hashing throws, sha1_1 stays null, and the text "null" becomes part of the second
            // hash input.
            sha1_1 = encrypt(tokenTime);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        tokenTime = sha1_1 + "." + tokenSuffix;

        try
        {
            sha1_2 = encrypt(tokenTime);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // The result has the form stamp_hash: the plain time stamp, an underscore, then the second
        // hash.
        encodedString.append(strTimeStamp).append("_").append(sha1_2);

        // The appended parameters start with "&", so the URL passed in is expected to already
        // carry a query string.
        preEncodeString += "&operator=sampleoperator&provider=digivive&wmsAuthSign="
                + encodedString.toString();


        return preEncodeString;
    }

    @Override
    protected void initUIFirstTime()
    {

        videoView = (VideoView) mView.findViewById(R.id.video_View);
        pd = (ProgressBar) mView.findViewById(R.id.live_tv_progress);
        mCurrentSection = getSection();

        // Without a section or stream URL, videourl stays null, so the playback block below is
        // skipped after the switch to Home is requested.
        if (mCurrentSection != null && mCurrentSection.getDefaulturl3_akamai() != null)
        {
            videourl = mCurrentSection.getDefaulturl3_akamai();
        } else
        {
            ((BaseActivity) mContext).changeFragment("Home");
        }

        if (!TextUtils.isEmpty(videourl))
        {
            MediaController mediacontroller = new MediaController(
                    mContext);
            // The controller is anchored to the video view and drives it as its media player.
            mediacontroller.setAnchorView(videoView);
            mediacontroller.setMediaPlayer(videoView);
            Uri video = null;
            if (TextUtils.isEmpty(videourl))
            {
                video = Uri.parse(videourl);
            } else
            {

                video = Uri.parse(videourl);
            }
            videoView.setMediaController(mediacontroller);
            videoView.setVideoURI(video);

            videoView.requestFocus();
            // The progress bar stays visible until preparation finishes. Playback and the
            // analytics event happen only in this callback.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
            {
                public void onPrepared(MediaPlayer mp)
                {
                    pd.setVisibility(View.GONE);
                    videoView.start();
                    ((BaseActivity) mContext).sendApsalarEvent("live.tv");
                }
            });
        }
    }

    @Override
    public void setActionBar()
    {
        super.setActionBar();

        // The title is left unchanged when there is no section or its default name is empty.
        if (mCurrentSection != null && !TextUtils.isEmpty(mCurrentSection.getDefaultname()))
        {
            ((BaseActivity) mContext).setTitle(mCurrentSection.getDefaultname());
        }
    }

}
