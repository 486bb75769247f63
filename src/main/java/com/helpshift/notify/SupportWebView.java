/*
 * Wraps an Android WebView that shows a support question page inside an activity, with its own
 * inflated wrapper layout plus a chrome client and a page client that reach back into it through
 * package-level static accessors. Construction inflates the wrapper, finds a fullscreen container
 * in the activity, installs both clients, turns on JavaScript and storage, and places the view
 * into the wrapper; callers get the wrapper from getLayout. The clients store the custom view, its
 * callback, the current URL and a fullscreen flag in this object's fields, and Back-key handling
 * reads them. Most methods are pairs: an outer one that returns a fallback while the SDK is
 * disabled and otherwise times an Impl that does the work.
 */
package com.helpshift.notify;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.helpshift.HSQuestionFragment;
import com.helpshift.Layouts;
import com.helpshift.ViewIds;
import com.helpshift.app.ActionBarActivity;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.HelpShiftFilesBridge;
import com.safedk.android.internal.partials.HelpShiftNetworkBridge;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class SupportWebView extends WebView
{
    /**
     * Last URL stored through setCurrentUrl and read back by getCurrentUrl; this class never sets
     * it on its own.
     */
    private String url;
    private Context context;
    /**
     * Non-null exactly when isCustomViewShowing reports true, and while it is set the Back key
     * skips history navigation and goes to WebView's own handling.
     */
    private View customView;
    private ActionBarActivity activity;
    private FullscreenChromeClient chromeClient;
    /**
     * Callback stored next to customView so the clients can fetch it again with
     * getCustomViewCallback.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Wrapper inflated from Layouts.webviewLayout that holds this view, and the object callers
     * must add to their hierarchy.
     */
    private FrameLayout layout;
    /**
     * Taken from the activity's current view tree, so it is null unless the activity's content
     * already holds ViewIds.fullscreenContainer when this view is built.
     */
    private FrameLayout fullscreenContainer;
    private FrameLayout contentContainer;
    private HSQuestionFragment fragment;
    /**
     * When true, Back finishes the fragment's activity instead of going back in the page history.
     */
    private boolean fullscreen;

    /**
     * The context must be an ActionBarActivity, because initializeImpl casts it. beginConstruction
     * runs first, since a delegating constructor's arguments are evaluated before the call, and
     * the measurement started for construction is stopped once the private constructor returns.
     */
    public SupportWebView(Context context, HSQuestionFragment fragment)
    {
        this(context, fragment, beginConstruction());
        StartTimeStats.getInstance().stopMeasure("Lcom/helpshift/e/w;-><init>(Landroid/content/Context;Lcom/helpshift/HSQuestionFragment;)V");
    }

    private SupportWebView(Context context, HSQuestionFragment fragment, StartTimeStats stats)
    {
        super(context);
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;-><init>(Landroid/content/Context;Lcom/helpshift/HSQuestionFragment;)V");
        // If this check fails, initialize is skipped entirely: the view exists but every field
        // stays null or false and no clients or settings are installed.
        if (!DexBridge.startMeasureIfSDKEnabled("com.helpshift|Lcom/helpshift/e/w;-><init>(Landroid/content/Context;Lcom/helpshift/HSQuestionFragment;)V"))
        {
            return;
        }
        initialize(context, fragment);
    }

    // Logs the construction before the delegating constructor runs.
    private static StartTimeStats beginConstruction()
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;-><init>(Landroid/content/Context;Lcom/helpshift/HSQuestionFragment;)V");
        return StartTimeStats.getInstance();
    }

    private void initialize(Context context, HSQuestionFragment fragment)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->a(Landroid/content/Context;Lcom/helpshift/HSQuestionFragment;)V");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift",
                "Lcom/helpshift/e/w;->a(Landroid/content/Context;Lcom/helpshift/HSQuestionFragment;)V");
        initializeImpl(context, fragment);
        stats.stopMeasure("Lcom/helpshift/e/w;->a(Landroid/content/Context;Lcom/helpshift/HSQuestionFragment;)V");
    }

    /**
     * Runs once per instance, and the fields it sets are what every accessor below returns.
     */
    private void initializeImpl(Context context, HSQuestionFragment fragment)
    {
        this.fragment = fragment;
        this.context = context;
        // Throws ClassCastException for any context that is not an ActionBarActivity, such as an
        // application context.
        this.activity = (ActionBarActivity) this.context;

        // Inflated with no parent, so the wrapper is detached until the caller adds the result of
        // getLayout somewhere.
        layout = (FrameLayout) LayoutInflater.from(activity).inflate(Layouts.webviewLayout, null);
        contentContainer = (FrameLayout) layout.findViewById(ViewIds.webviewContainer);
        fullscreenContainer = (FrameLayout) activity.findViewById(ViewIds.fullscreenContainer);

        // The chrome client is kept in a field as well as installed, because hideCustomViewImpl
        // calls it directly.
        chromeClient = new FullscreenChromeClient(this);
        setWebChromeClient(chromeClient);
        setWebViewClient(new WebPageClient(this));

        // JavaScript, DOM storage, the app cache and file access are turned on and plugins are
        // off, and pages load zoomed out to fit the width through overview mode.
        WebSettings settings = getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.OFF);
        settings.setAllowFileAccess(true);

        // Adding this view to the container makes the view a child of layout, the object getLayout
        // hands out.
        contentContainer.addView(this);
    }

    private void downloadFile(URL url, File outputFile)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->a(Ljava/net/URL;Ljava/io/File;)V");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/e/w;->a(Ljava/net/URL;Ljava/io/File;)V");
        downloadFileImpl(url, outputFile);
        stats.stopMeasure("Lcom/helpshift/e/w;->a(Ljava/net/URL;Ljava/io/File;)V");
    }

    /**
     * Streams the body at url into outputFile. Every failure, whether opening, writing or closing,
     * is caught and only logged, so the method returns normally either way and callers cannot tell
     * from it whether the file was written.
     */
    private void downloadFileImpl(URL url, File outputFile)
    {
        try
        {
            InputStream inputStream = HelpShiftNetworkBridge.urlOpenStream(url);
            OutputStream outputStream;
            try
            {
                // If the file cannot be opened, the already open network stream is closed here
                // before the exception goes on to the outer catch.
                outputStream = HelpShiftFilesBridge.fileOutputStreamCtor(outputFile);
            }
            catch(Exception e)
            {
                inputStream.close();
                throw e;
            }
            try
            {
                // Copies in chunks of at most 500 bytes until read returns -1. For example, a
                // 1200-byte body arriving in full chunks takes reads of 500, 500 and 200 and three
                // writes, then a fourth read returns -1 and ends the loop.
                byte[] buffer = new byte[500];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) >= 0)
                {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
            finally
            {              
                // Output is closed before input, so the file is flushed before the network side is
                // released.
                outputStream.close();
                inputStream.close();
            }

        }
        catch(Exception e)
        {
            Log.d("HelpShiftDebug","saveFile Exception :",e);
        }
    }

    private boolean isImageUrl(URL url)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->a(Ljava/net/URL;)Z");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return false;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/e/w;->a(Ljava/net/URL;)Z");
        boolean result = isImageUrlImpl(url);
        stats.stopMeasure("Lcom/helpshift/e/w;->a(Ljava/net/URL;)Z");
        return result;
    }

    /**
     * Asks the server for the URL's content type and accepts only an exact match against the seven
     * MIME types listed. A value with parameters such as "image/png; charset=x", different letter
     * case, or a missing header (null) gives false, and so does any exception while connecting.
     */
    private boolean isImageUrlImpl(URL url)
    {
        Set<String> validImageTypes = new HashSet<String>(Arrays.asList("image/jpeg","image/png","image/gif","image/x-png",
                "image/x-citrix-pjpeg", "image/x-citrix-gif","image/pjpeg"));
        boolean result = false;
        URLConnection conn = null;
        try
        {
            conn = HelpShiftNetworkBridge.urlOpenConnection(url);
            // Reading the content type makes the connection contact the server if it has not done
            // so yet, so this line performs network I/O.
            String mimeType = conn.getContentType();
            result = validImageTypes.contains(mimeType);
        }
        catch(Exception e)
        {
            Log.d("HelpShiftDebug","openConnection() Exception :",e);
        }
        finally
        {
            // Also covers the case where opening failed: conn is then null, instanceof is false
            // and nothing is disconnected.
            if (conn instanceof HttpURLConnection)
            {
                ((HttpURLConnection) conn).disconnect();
            }
        }
        return result;
    }

    // Accessors used by the chrome and page clients.
    static View getCustomView(SupportWebView webView)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return (View) DexBridge.generateEmptyObject("Landroid/view/View;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;)Landroid/view/View;");
        View view = getCustomViewImpl(webView);
        stats.stopMeasure("Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;)Landroid/view/View;");
        return view;
    }

    /**
     * Impl accessors below touch the fields directly with no SDK check or timing. The outer
     * versions add both, and while the SDK is disabled they return DexBridge's empty object
     * instead of the field.
     */
    static View getCustomViewImpl(SupportWebView webView)
    {
        return webView.customView;
    }

    static View setCustomView(SupportWebView webView, View view)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Landroid/view/View;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return (View) DexBridge.generateEmptyObject("Landroid/view/View;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift",
                "Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Landroid/view/View;)Landroid/view/View;");
        View result = setCustomViewImpl(webView, view);
        stats.stopMeasure("Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Landroid/view/View;)Landroid/view/View;");
        return result;
    }

    /**
     * Returns the value it stored so a caller can assign and use it in one expression. Passing
     * null is what makes isCustomViewShowing report false again.
     */
    static View setCustomViewImpl(SupportWebView webView, View view)
    {
        webView.customView = view;
        return view;
    }

    static WebChromeClient.CustomViewCallback setCustomViewCallback(SupportWebView webView,
            WebChromeClient.CustomViewCallback callback)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Landroid/webkit/WebChromeClient$CustomViewCallback;)Landroid/webkit/WebChromeClient$CustomViewCallback;");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return (WebChromeClient.CustomViewCallback) DexBridge.generateEmptyObject("Landroid/webkit/WebChromeClient$CustomViewCallback;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift",
                "Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Landroid/webkit/WebChromeClient$CustomViewCallback;)Landroid/webkit/WebChromeClient$CustomViewCallback;");
        WebChromeClient.CustomViewCallback result = setCustomViewCallbackImpl(webView, callback);
        stats.stopMeasure("Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Landroid/webkit/WebChromeClient$CustomViewCallback;)Landroid/webkit/WebChromeClient$CustomViewCallback;");
        return result;
    }

    static WebChromeClient.CustomViewCallback setCustomViewCallbackImpl(SupportWebView webView,
            WebChromeClient.CustomViewCallback callback)
    {
        webView.customViewCallback = callback;
        return callback;
    }

    static String setCurrentUrl(SupportWebView webView, String url)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Ljava/lang/String;)Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift",
                "Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Ljava/lang/String;)Ljava/lang/String;");
        String result = setCurrentUrlImpl(webView, url);
        stats.stopMeasure("Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Ljava/lang/String;)Ljava/lang/String;");
        return result;
    }

    static String setCurrentUrlImpl(SupportWebView webView, String url)
    {
        webView.url = url;
        return url;
    }

    static void saveFile(SupportWebView webView, URL url, File outputFile)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Ljava/net/URL;Ljava/io/File;)V");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift",
                "Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Ljava/net/URL;Ljava/io/File;)V");
        saveFileImpl(webView, url, outputFile);
        stats.stopMeasure("Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Ljava/net/URL;Ljava/io/File;)V");
    }

    /**
     * Lets the clients start a download through this view's private downloadFile, which only logs
     * failures and does not report them.
     */
    static void saveFileImpl(SupportWebView webView, URL url, File outputFile)
    {
        webView.downloadFile(url, outputFile);
    }

    static boolean checkImageUrl(SupportWebView webView, URL url)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Ljava/net/URL;)Z");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return false;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Ljava/net/URL;)Z");
        boolean result = checkImageUrlImpl(webView, url);
        stats.stopMeasure("Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Ljava/net/URL;)Z");
        return result;
    }

    /**
     * Lets the clients run the content-type check in isImageUrl. Note that it makes a network
     * request on the calling thread.
     */
    static boolean checkImageUrlImpl(SupportWebView webView, URL url)
    {
        return webView.isImageUrl(url);
    }

    static boolean setFullscreen(SupportWebView webView, boolean fullscreen)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Z)Z");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return false;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Z)Z");
        boolean result = setFullscreenImpl(webView, fullscreen);
        stats.stopMeasure("Lcom/helpshift/e/w;->a(Lcom/helpshift/e/w;Z)Z");
        return result;
    }

    /**
     * The flag stored here only changes the Back-key branch in onKeyDownImpl.
     */
    static boolean setFullscreenImpl(SupportWebView webView, boolean fullscreen)
    {
        webView.fullscreen = fullscreen;
        return fullscreen;
    }

    static FrameLayout getFullscreenContainer(SupportWebView webView)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->b(Lcom/helpshift/e/w;)Landroid/widget/FrameLayout;");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return (FrameLayout) DexBridge.generateEmptyObject("Landroid/widget/FrameLayout;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift",
                "Lcom/helpshift/e/w;->b(Lcom/helpshift/e/w;)Landroid/widget/FrameLayout;");
        FrameLayout result = getFullscreenContainerImpl(webView);
        stats.stopMeasure("Lcom/helpshift/e/w;->b(Lcom/helpshift/e/w;)Landroid/widget/FrameLayout;");
        return result;
    }

    static FrameLayout getFullscreenContainerImpl(SupportWebView webView)
    {
        return webView.fullscreenContainer;
    }

    static WebChromeClient.CustomViewCallback getCustomViewCallback(SupportWebView webView)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->c(Lcom/helpshift/e/w;)Landroid/webkit/WebChromeClient$CustomViewCallback;");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return (WebChromeClient.CustomViewCallback) DexBridge.generateEmptyObject("Landroid/webkit/WebChromeClient$CustomViewCallback;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift",
                "Lcom/helpshift/e/w;->c(Lcom/helpshift/e/w;)Landroid/webkit/WebChromeClient$CustomViewCallback;");
        WebChromeClient.CustomViewCallback result = getCustomViewCallbackImpl(webView);
        stats.stopMeasure("Lcom/helpshift/e/w;->c(Lcom/helpshift/e/w;)Landroid/webkit/WebChromeClient$CustomViewCallback;");
        return result;
    }

    static WebChromeClient.CustomViewCallback getCustomViewCallbackImpl(SupportWebView webView)
    {
        return webView.customViewCallback;
    }

    static Context getHostContext(SupportWebView webView)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->d(Lcom/helpshift/e/w;)Landroid/content/Context;");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return (Context) DexBridge.generateEmptyObject("Landroid/content/Context;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/e/w;->d(Lcom/helpshift/e/w;)Landroid/content/Context;");
        Context result = getHostContextImpl(webView);
        stats.stopMeasure("Lcom/helpshift/e/w;->d(Lcom/helpshift/e/w;)Landroid/content/Context;");
        return result;
    }

    static Context getHostContextImpl(SupportWebView webView)
    {
        return webView.context;
    }

    static ActionBarActivity getActivity(SupportWebView webView)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->e(Lcom/helpshift/e/w;)Lcom/helpshift/app/ActionBarActivity;");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return (ActionBarActivity) DexBridge.generateEmptyObject("Lcom/helpshift/app/ActionBarActivity;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift",
                "Lcom/helpshift/e/w;->e(Lcom/helpshift/e/w;)Lcom/helpshift/app/ActionBarActivity;");
        ActionBarActivity result = getActivityImpl(webView);
        stats.stopMeasure("Lcom/helpshift/e/w;->e(Lcom/helpshift/e/w;)Lcom/helpshift/app/ActionBarActivity;");
        return result;
    }

    static ActionBarActivity getActivityImpl(SupportWebView webView)
    {
        return webView.activity;
    }

    static HSQuestionFragment getFragment(SupportWebView webView)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->f(Lcom/helpshift/e/w;)Lcom/helpshift/HSQuestionFragment;");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return (HSQuestionFragment) DexBridge.generateEmptyObject("Lcom/helpshift/HSQuestionFragment;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift",
                "Lcom/helpshift/e/w;->f(Lcom/helpshift/e/w;)Lcom/helpshift/HSQuestionFragment;");
        HSQuestionFragment result = getFragmentImpl(webView);
        stats.stopMeasure("Lcom/helpshift/e/w;->f(Lcom/helpshift/e/w;)Lcom/helpshift/HSQuestionFragment;");
        return result;
    }

    static HSQuestionFragment getFragmentImpl(SupportWebView webView)
    {
        return webView.fragment;
    }

    static String getCurrentUrl(SupportWebView webView)
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->g(Lcom/helpshift/e/w;)Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/e/w;->g(Lcom/helpshift/e/w;)Ljava/lang/String;");
        String result = getCurrentUrlImpl(webView);
        stats.stopMeasure("Lcom/helpshift/e/w;->g(Lcom/helpshift/e/w;)Ljava/lang/String;");
        return result;
    }

    static String getCurrentUrlImpl(SupportWebView webView)
    {
        return webView.url;
    }

    /**
     * Returns false without looking at customView while the SDK is disabled.
     */
    public boolean isCustomViewShowing()
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->a()Z");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return false;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/e/w;->a()Z");
        boolean result = isCustomViewShowingImpl();
        stats.stopMeasure("Lcom/helpshift/e/w;->a()Z");
        return result;
    }

    public boolean isCustomViewShowingImpl()
    {
        return customView != null;
    }

    public void hideCustomView()
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->b()V");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/e/w;->b()V");
        hideCustomViewImpl();
        stats.stopMeasure("Lcom/helpshift/e/w;->b()V");
    }

    /**
     * Sends the hide through the same chrome client method the WebView itself would call, so
     * closing a custom view works the same whichever side starts it.
     */
    public void hideCustomViewImpl()
    {
        chromeClient.onHideCustomView();
    }

    /**
     * Callers should add this wrapper, not the web view itself, since the view is already a child
     * of it.
     */
    public FrameLayout getLayout() 
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->getLayout()Landroid/widget/FrameLayout;");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            return (FrameLayout) DexBridge.generateEmptyObject("Landroid/widget/FrameLayout;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/e/w;->getLayout()Landroid/widget/FrameLayout;");
        FrameLayout result = getLayoutImpl();
        stats.stopMeasure("Lcom/helpshift/e/w;->getLayout()Landroid/widget/FrameLayout;");
        return result;
    }

    public FrameLayout getLayoutImpl()
    {
        return layout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        Logger.d("HelpShift|SafeDK: Execution> Lcom/helpshift/e/w;->onKeyDown(ILandroid/view/KeyEvent;)Z");
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            // With the SDK disabled, the key still reaches WebView's own handling but the event is
            // always reported as not consumed.
            super.onKeyDown(keyCode, event);
            return false;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/e/w;->onKeyDown(ILandroid/view/KeyEvent;)Z");
        boolean result = onKeyDownImpl(keyCode, event);
        stats.stopMeasure("Lcom/helpshift/e/w;->onKeyDown(ILandroid/view/KeyEvent;)Z");
        return result;
    }

    /**
     * Consumes Back only when no custom view is showing and the page has history. In fullscreen
     * mode it finishes the fragment's activity, and otherwise it steps back one page. Every other
     * case, such as Back on the first page, Back while a video view is up, or any other key, goes
     * to WebView's own onKeyDown and returns its result.
     */
    public boolean onKeyDownImpl(int keyCode, KeyEvent event)
    {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
            if (customView == null && canGoBack()) 
            {
                if (fullscreen) 
                {
                    fragment.getActivity().finish();

                } else 
                {
                    goBack();
                }
                result = true;

            }
        }

        if (!result) 
        {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    // Collapses to nothing while the SDK is disabled.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (!DexBridge.isSDKEnabled("com.helpshift"))
        {
            // onMeasure must always record a size through setMeasuredDimension, so a 0 by 0 size
            // is set here instead of simply returning.
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
