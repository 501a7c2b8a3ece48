/*
 * Runs the app's main screen. It gets a session from the API client, caches the channel playlist,
 * shows the channel list, and plays a chosen channel in a video fragment that either fills the
 * area or shrinks to a corner box. onCreate wires the API client, views, menu, analytics, start
 * dialog, billing, ads and casting in a set order, and each onResume asks for a new session. The
 * session callback stores the session, endpoints and ad settings, then either shows the cached
 * list or downloads the playlist, whose callback saves it and builds the channels fragment.
 * Fragments, billing, casting and the menu call back into this activity, and isFullFragment,
 * isFragmentVideoAvailable and already_key track which video state is current.
 */
package tv.mejor.mejortv;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.security.ProviderInstaller;

import okhttp3.Response;

import org.json.JSONObject;

import tv.alnera.androidapimodule.LimeApiClient;
import tv.alnera.androidapimodule.LimeLocale;
import tv.alnera.androidapimodule.LimeUTC;
import tv.mejor.mejortv.Advertising.Advertising;
import tv.mejor.mejortv.Advertising.AdvertisingManager;
import tv.mejor.mejortv.Analystic.AnalysticRequest;
import tv.mejor.mejortv.Analystic.YandexAppMetrica.AdvertasingStatistic;
import tv.mejor.mejortv.Analystic.YandexAppMetrica.ApplicationStatistic;
import tv.mejor.mejortv.Billing.BillingClass;
import tv.mejor.mejortv.Cast.Cast;
import tv.mejor.mejortv.Classes.AdsControll;
import tv.mejor.mejortv.Classes.AdsManager;
import tv.mejor.mejortv.Classes.ClipBoardClass;
import tv.mejor.mejortv.Classes.ParserSession;
import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Classes.Ua;
import tv.mejor.mejortv.Cloud.TokenGenerations;
import tv.mejor.mejortv.CustomView.LimeNavigationView;
import tv.mejor.mejortv.Data.Channel;
import tv.mejor.mejortv.Data.ChannelHash;
import tv.mejor.mejortv.Dialogs.DevelopDialog;
import tv.mejor.mejortv.Dialogs.DialogError;
import tv.mejor.mejortv.Dialogs.PurchaiseDialog;
import tv.mejor.mejortv.Dialogs.StartDialog;
import tv.mejor.mejortv.Fragments.ChannelsFragment;
import tv.mejor.mejortv.Fragments.VideoFragment;
import tv.mejor.mejortv.Interfaces.IStartDialog;
import tv.mejor.mejortv.Interfaces.OnClickItemMenuListener;
import tv.mejor.mejortv.MenuFunctionaly.MenuOpenSettings;
import tv.mejor.mejortv.MenuFunctionaly.MenuRateApp;
import tv.mejor.mejortv.MenuFunctionaly.MenuSendEmail;
import tv.mejor.mejortv.MenuFunctionaly.MenuShareApp;
import tv.mejor.mejortv.TimeZones.Times;

/**
 * The activity is the one listener for the API client, billing, both fragments, casting and the
 * side menu, so their callbacks all meet here and share the state fields below.
 */
public class MainActivity extends AppCompatActivity implements LimeApiClient.DownloadChannelListCallBack, LimeApiClient.RequestCallBack, BillingClass.BillingInterface, ChannelsFragment.ChannelsFragmentInterface, VideoFragment.VideoFragmentInterface, Cast.CastInterface, OnClickItemMenuListener {

    /**
     * Static values that other code can read through the class. initializationStaticValues fills
     * device_id, root_api and x_test_ip from stored settings before the API client is built, and
     * onCreate sets package_id to the package name.
     */
    public static String device_id = "device_id_null";
    public static String package_id = "";
    public static String root_api;
    public static String x_test_ip;

    /**
     * True while the video container fills the area (fullMode) and false while it is shrunk to the
     * corner box (unFullMode). It starts true, and every channel that opens sets it back to true.
     */
    private boolean isFullFragment = true;
    /**
     * True from the moment a channel opens a video fragment until closeVideo removes it.
     * onBackPressed and the interstitial listener check it before they call videoFragment.
     */
    private boolean isFragmentVideoAvailable = false;
    private StartDialog startDialog;

    // Fragments and adapters
    private VideoFragment videoFragment;
    private ChannelsFragment channelsFragment;

    /**
     * Keeps the channels fragment from being added twice. commitAllowingStateLoss runs later, so
     * isAdded() can still be false when a second set-up arrives.
     */
    private boolean is_channel_fragment_added;

    /**
     * Both sets of params are built in setUpChannelsFragment. The video methods apply them later
     * and expect that set-up to have run.
     */
    private RelativeLayout.LayoutParams fullMode; // изначальная дефолтная переменная расположения Fragment
    private RelativeLayout.LayoutParams unFullMode; // изначальная дефолтная переменная расположения Fragment
    private RelativeLayout relativeLayoutContainerVideo; // основной фрейм для видео плеера

    /**
     * The grid manager handed to the purchase dialog. createPremiumDialog replaces it for each
     * dialog, and a rotation changes its orientation while the dialog is open.
     */
    private GridLayoutManager gridLayoutManagerPurchaiseDialog;

    // variables boolean
    private boolean isTvProgramFragmentReadyToSetup;
    private boolean castClosed = false;
    private boolean isDoubleClick = false;

    // API
    private LimeApiClient limeApiClient;

    // view
    private LimeNavigationView limeNavigationViewNavigation;
    private LinearLayout linearLayoutContainerLoading;
    private LinearLayout linearLayoutAdsBanner;
    private TextView textViewLoadingInformation;
    private TextView textViewLoadingInformationError;
    private Button buttonReconnect;
    private ImageView imageViewExitButton;
    private ImageView imageViewApplicationMenuStart;

    private Cast cast;

    private DrawerLayout drawerLayoutActivityMainRoot;

    private Handler devHandler = new Handler();
    /**
     * Resets the stored developer tap count to zero. applicationMenuClick posts it after each tap
     * under ten.
     */
    private Runnable devRunnable = () -> StaticMethods.setClickDeveloper(getApplicationContext(), 0);
    /**
     * Set when the developer dialog asks for a new API root, so that the next successful session
     * reopens the dialog. Opening the dialog clears it.
     */
    private boolean reloadDevDialog = false;

    private long timeOut = 0;

    /**
     * beforeSetUpVideoFragment compares the chosen channel id with this value, and closeVideo sets
     * it back to null.
     */
    public String already_key = null; // переменная для сохранения информации о текущем загруженном канале / фильме

    // Main models
    private ChannelHash channelHash;

    // Ads
    private AdsControll adsControll;
    /**
     * The slot type of the next interstitial. Each show method sets it just before
     * showInterstitialAd, and the listener's onAdOpened reports whatever value is current at that
     * moment.
     */
    private AdvertasingStatistic.AdvertShowType advertShowType;
    /**
     * Name and id of the last channel opened from the list. They are sent with every ad statistic.
     */
    private String channelAdsName;
    private String channelAdsId;

    // Advertising
    private AdvertisingManager advertisingManager;

    // Billing
    private BillingClass billingClass;

    // Analystic init
    private AnalysticRequest monitRequest;
    /**
     * The first channel opened in this activity gets the first-start ad. Every later opening gets
     * the change-video ad instead.
     */
    private boolean firstStartPlaying = true;

    /**
     * -1 means the value has not yet been read from the system settings. After that read,
     * changeBrigness keeps it between 1 and 100.
     */
    int brightness_save = -1; // variable brightness

    /**
     * The last request, as curl text and as a URL, reported by the API client's callbacks. In
     * developer mode both are shown in the error dialog.
     */
    private String curl_request = "";
    private String url_request = "";

    /**
     * Builds a new Cast bound to this activity. If that fails, the error is only logged and cast
     * keeps its value, which is null at start and after stopCast. The cast callbacks check for
     * null before they use it.
     */
    private void initializationCast(){
        try{
            cast = new Cast(this);
            cast.setCastInterface(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops casting, replaces the Cast with a fresh one, then tells the video fragment and its
     * player to set up casting again. All steps share one try block, so a null cast or
     * videoFragment stops the remaining steps and the exception is only logged.
     */
    public void stopCast(){
        try{
            cast.stopCast();
            cast = null;
            initializationCast();
            videoFragment.castStop();
            videoFragment.getPlayerFragment().reinitializationCastFunction();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            // Asks Google Play services to update the security provider before any network call. A
            // failure is logged and startup goes on.
            ProviderInstaller.installIfNeeded(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Static values come first, because the API client below is built from device_id, root_api
        // and x_test_ip.
        initializationStaticValues();
        initializationWindow();

        package_id = getPackageName();

        String currentDeviceLanguage;

        // From API 24 the first locale in the configuration's list is used, and older versions
        // read the single locale field. The resulting tag becomes the client's language.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            currentDeviceLanguage = LimeLocale.getLocaleTag(getResources().getConfiguration().getLocales().get(0));
        } else {
            currentDeviceLanguage = LimeLocale.getLocaleTag(getResources().getConfiguration().locale);
        }

        limeApiClient = new LimeApiClient(getApplicationContext(), device_id, root_api, "https", package_id, "YOUR_API_KEY", currentDeviceLanguage, getCacheDir());
        limeApiClient.setXTestIp(x_test_ip);

        // The session callback is registered here, before onResume starts the first session
        // download.
        initializationCallBackSession();

        // The layout must be set before initializationViews, and before every later step that
        // touches the banner, the drawer or the reconnect button.
        setContentView(R.layout.activity_main);

        initializationViews();


        // установка меню
        limeNavigationViewNavigation.initializationMenu(this,
                drawerLayoutActivityMainRoot);

        // analystic
        initializeAnalystics();
        // setup download playlist
        initializeDownloadPlaylist();

        // The start dialog shows until StaticMethods records that it was shown. While it is up the
        // drawer is locked shut. Closing it unlocks the drawer, records the showing and runs any
        // channels set-up that was postponed in the meantime.
        if(!StaticMethods.isStartDialogueWasShown(this)){
            drawerLayoutActivityMainRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            startDialog = new StartDialog(this);
            startDialog.setStartDialogInterface(new IStartDialog() {
                @Override
                public void onSkipClicked() {
                    ApplicationStatistic.sendCloseStartDialog(ApplicationStatistic.CloseSDialog.Button);
                }

                @Override
                public void onTimeout() {
                    ApplicationStatistic.sendCloseStartDialog(ApplicationStatistic.CloseSDialog.Timeout);
                }

                @Override
                public void onDialogClosed() {
                    drawerLayoutActivityMainRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    StaticMethods.startDialogWasShown(MainActivity.this);
                    if(isTvProgramFragmentReadyToSetup) setUpTvProgramFragment();
                }
            });
            startDialog.show();
            ApplicationStatistic.sendOpenStartDialog();
        }

        // Billing comes before adsInstall because adsIsShowing asks billingClass.
        // initializationAds builds advertisingManager, which adsInstall needs to load the banner.
        initBilling();
        initializationAds();
        adsInstall();
        initializationCast();
        StaticMethods.cleanPages(getApplicationContext());
        TokenGenerations.getTokensCloudMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume requests a fresh session. Its callback decides whether the playlist must be
        // downloaded again.
        downloadSession();
    }

    private void initializationAds(){
        loadBaseAdsSettings();
        initializeAds();
    }

    /**
     * Ads count as on only when billing exists and reports them. With no billing object yet, the
     * answer is false.
     */
    public boolean adsIsShowing() {
        return ((billingClass != null) && (billingClass.isShowingAds()));
    }

    private void initializeAds(){

        // Opening an interstitial pauses the video and reports the slot. Closing one preloads the
        // next while ads are on, resumes the video and stores the close time that
        // showInterstitialAd measures its interval from.
        Advertising.InterstitialInterface interstitialListener = new Advertising.InterstitialInterface() {
            @Override
            public void onAdClosed(int networkType, String place, String webName) {
                if(adsIsShowing()) advertisingManager.loadInterstitial();
                if(isFragmentVideoAvailable){
                    videoFragment.startPlaying();
                }
                AdsManager.setAdsTime(getApplicationContext(), System.currentTimeMillis());
            }

            @Override
            public void onAdOpened(int networkType, String place, String webName) {
                if(isFragmentVideoAvailable){
                    videoFragment.pausePlaying();
                }
                AdvertasingStatistic.sendShowAds(false,
                        advertShowType,
                        AdvertasingStatistic.AdvertBlockType.Interstitial,
                        place,
                        channelAdsName,
                        channelAdsId);
            }

            @Override
            public void onAdClicked(int networkType, String place, String webName) {
                AdvertasingStatistic.sendMoreDetails(false, place);
            }

            @Override
            public void onAdFailedToLoad(int networkType, String place, String webName) {
                AdvertasingStatistic.sendBadRecivied(false, place);
            }

            @Override
            public void onAdLoaded(int networkType, String place, String webName) {
                AdvertasingStatistic.sendRecivied(false, place);
            }
        };
        // The manager gets the banner container, so initializationViews must have run before this.
        advertisingManager = new AdvertisingManager(this, linearLayoutAdsBanner, interstitialListener);
    }

    private void initializationStaticValues(){
        device_id = Ua.getDeviceId(getApplicationContext());
        root_api = StaticMethods.getRootApi(this);
        x_test_ip = StaticMethods.getXTestIp(this);
    }

    private void initializationWindow(){
    }

    private void initializationViews(){
        linearLayoutAdsBanner = findViewById(R.id.linear_layout_ads_banner);
        linearLayoutContainerLoading = findViewById(R.id.linear_layout_container_loading);
        textViewLoadingInformation = findViewById(R.id.text_view_loading_information);
        textViewLoadingInformationError = findViewById(R.id.text_view_loading_information_error);
        buttonReconnect = findViewById(R.id.button_reconnect);

        limeNavigationViewNavigation = findViewById(R.id.lime_navigation_view_navigation);
        drawerLayoutActivityMainRoot = findViewById(R.id.drawer_layout_activity_main_root);

        imageViewApplicationMenuStart = findViewById(R.id.image_view_application_icon_start);
        // Taps on the app icon count toward developer mode; see applicationMenuClick.
        imageViewApplicationMenuStart.setOnClickListener((View view) -> applicationMenuClick());

        initializationButtonExit();
    }

    private void initializationButtonExit(){
        imageViewExitButton = findViewById(R.id.image_view_exit_button);
        imageViewExitButton.setOnClickListener(this::onExitButtonClick);
    }

    /**
     * The flag set below is cleared by a task 2000 ms later, so a second tap before then goes back
     * through onBackPressed. Each tap also shows the exit toast.
     */
    private void onExitButtonClick(View view){
        if(isDoubleClick) onBackPressed();
        Toast.makeText(getApplicationContext(), getString(R.string.string_exit_button_toast), Toast.LENGTH_LONG).show();
        isDoubleClick = true;
        new Handler().postDelayed(() -> isDoubleClick = false, 2000);
    }

    private void initializeAnalystics(){
        monitRequest = new AnalysticRequest(this);
        // запрос на начало работы аналитики
        setMonitRequest("start-app", null);
    }

    private void sendStartAppMonitInformation(){
        AnalysticRequest analysticRequest = new AnalysticRequest(this);
        analysticRequest.requestMonit(null);
    }

    private void initializeDownloadPlaylist(){
        limeApiClient.setDownloadChannelListCallBack(this);
        limeApiClient.setRequestChannelList(this);
        limeApiClient.setRequestSession(this);
        // The reconnect button retries the session through the overload with isIpV4 set to false,
        // while onResume uses the overload without it.
        buttonReconnect.setOnClickListener((View v) -> {
            downloadSession(false);
        });
    }

    private void loadBaseAdsSettings(){
        // Ad settings start from the values AdsManager stored last time. A new session replaces
        // them in parseCurrentAdsSettings.
        adsControll = AdsManager.getAdsSettings(getApplicationContext());
    }

    private void initBilling(){
        // Three subscription ids are given to billing. launchBilling later passes the id picked in
        // the purchase dialog.
        billingClass = new BillingClass(this, "sku_month_mejor", "sku_three_month_mejor", "sku_half_year_mejor");
        billingClass.setBillingInterface(this);
        billingClass.initBilling();
    }

    @Override
    public void adsInstall() {
        if(adsIsShowing()) {
            advertisingManager.loadAdView();
            linearLayoutAdsBanner.setVisibility(View.VISIBLE);
            loadInterstitial();
        } else {
            if (linearLayoutAdsBanner != null) {
                linearLayoutAdsBanner.setVisibility(View.GONE);
                if (videoFragment != null){
                    videoFragment.hideFakeCastBtn();
                }
            }
        }
    }

    @Override
    public void adsComplete() {
        adsInstall();
        AdsManager.setAdv(false, getApplicationContext());
    }

    /**
     * Each tap under ten stores the new count and posts devRunnable for 5000 ms later. Earlier
     * posts stay queued, so the oldest one resets the count five seconds after the first tap, and
     * all ten taps must fall inside that window. The tenth tap removes the pending resets and
     * shows a toast. Once the count is ten, taps open the developer dialog, and the same count of
     * ten also enables the session toasts and the error dialogs.
     */
    private void applicationMenuClick(){
        int count_dev = StaticMethods.getClickDeveloper(this);
        if(count_dev < 10){
            count_dev++;
            StaticMethods.setClickDeveloper(this, count_dev);
            if(count_dev < 10){
                devHandler.postDelayed(devRunnable, 5000);
            }else{
                devHandler.removeCallbacks(devRunnable);
                developMessage("dev_mode_on");
            }
        }else{
            openDevDialog();
        }
    }

    /**
     * reloadDevDialog is cleared here and set again only by an API root update. That way the
     * session callback reopens the dialog only after such an update.
     */
    public void openDevDialog(){
        reloadDevDialog = false;
        drawerLayoutActivityMainRoot.closeDrawer(GravityCompat.START);
        DevelopDialog developDialog = new DevelopDialog(this, getLayoutInflater());
        developDialog.setDevelopDialogInterface(new DevelopDialog.DevelopDialogInterface() {
            @Override
            public void getDevInformation(String copyString) {
                ClipBoardClass.ClipBoardCopyText(getApplicationContext(), copyString);
            }

            @Override
            public void upDateButtonClick(String root_api, String x_test_ip) {
                limeApiClient.updateApiRoot(root_api);
                limeApiClient.setXTestIp(x_test_ip);
                reloadDevDialog = true;
                downloadSession();
            }
        });
        developDialog.openDevDialog();
    }

    private void developMessage(String message){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void loadInterstitial(){
        if(adsIsShowing()) advertisingManager.loadInterstitial();
    }

    private void launchBilling(String sku){
        if(this.billingClass != null){
            this.billingClass.launchBilling(this, sku);
        }
    }

    @Override
    public void watchAdsChangeProgram(boolean isOnline) {
        showAdsChangeVideo(isOnline);
    }

    @Override
    public void watchAdsAfterUnFullVideo(boolean isOnline) {
        // After leaving full screen the exit ad may show, and the banner comes back when ads are
        // on.
        showAdsExitFullScreen(isOnline);
        if(adsIsShowing())
            linearLayoutAdsBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void adsAfterPause() {
        showAdsAfterRemovePause();
    }

    @Override
    public void hideBanner() {
        linearLayoutAdsBanner.setVisibility(View.GONE);
    }

    @Override
    public void initializationCastFunction(String contentUrl, String contentTitle, String poster) {
        // Both initializeCast overloads are called: first the one without arguments, then the one
        // with the content.
        if(cast != null) {
            cast.initializeCast();
            cast.initializeCast(contentUrl, contentTitle, poster);
        }
    }

    @Override
    public void updateCastFunction(String contentUrl, String contentTitle, String poster) {
        // The cast is initialized first only if it is not yet initialized, and is then updated
        // with the new content.
        if(cast != null && !cast.castIsInitialized()){
            cast.initializeCast();
        }
        if(cast != null) cast.updateCast(contentUrl, contentTitle, poster);
    }

    @Override
    public void forceCloseCast() {
        stopCast();
    }

    @Override
    public void openPremiumDialog() {
        createPremiumDialog();
    }

    @Override
    public void onChangeTvChannel(){

    }

    @Override
    public void setUnFullWindow() {
        // Leaves full screen by clearing the fullscreen flag, forcing non-fullscreen and making
        // the system bars visible again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void openRateDialog() {
        MenuRateApp.rateApp(this);
    }

    @Override
    public void openShareDialog() {
        MenuShareApp.shareApp(this, getString(R.string.share_ios_app));
    }

    @Override
    public void openEmailDialog() {
        MenuSendEmail.sendEmail(getApplicationContext(), isNetworkConnected());
    }

    @Override
    public void openSettingsActivity() {
        MenuOpenSettings.openSettingsApp(this, SettingsActivity.class);
    }

    @Override
    public void onClickByApplicationIcon() {
        applicationMenuClick();
    }

    private void createPremiumDialog(){
        // A manager belongs to one grid, so each opened dialog gets a new one.
        gridLayoutManagerPurchaiseDialog = null;
        // The manager gets its orientation before the dialog takes it. onConfigurationChanged
        // flips that same manager while the dialog is open.
        setPurchaiseDialogOrientation();
        PurchaiseDialog purchaiseDialog = new PurchaiseDialog(this, billingClass);
        purchaiseDialog.openPurchaiseDialog(gridLayoutManagerPurchaiseDialog);

        // The chosen SKU passes through billingLaunch to launchBilling, which does nothing if
        // billing was never created.
        purchaiseDialog.setPurchaiseInterface((String sku) -> {
            billingLaunch(sku);
        });
    }

    private void billingLaunch(String skuId){
        launchBilling(skuId);
    }

    @Override
    public void onCastReady() {
        // Passes cast readiness on to the video fragment, if one exists.
        if(videoFragment != null) videoFragment.castReady();
    }

    /**
     * Does anything only while ads are on. It measures the time since the last close, stored by
     * the interstitial listener. If that is longer than the interval, it tries to show an ad. When
     * no ad is ready, it loads one and reports the slot with a false flag; otherwise it reports
     * the slot as shown. If the interval has not passed, it reports a Timeout bad slot and
     * preloads an ad.
     */
    private void showInterstitialAd(){
        if(adsIsShowing()) {
            runOnUiThread(() -> {
                long time = AdsManager.getAdsTime(getApplicationContext());
                long delay = System.currentTimeMillis() - time;
                // When the interval comes from a session, parseCurrentAdsSettings has stored it in
                // milliseconds. For example, ad_min_timeout 60 gives 60000, and an ad closed 45 s
                // ago gives a delay of 45000, so the Timeout branch is taken.
                if (delay > adsControll.getIntervalSec()) {
                    if (!advertisingManager.showInterstitial()) {
                        loadInterstitial();
                        AdvertasingStatistic.sendSlotAds(false,
                                advertShowType,
                                channelAdsName,
                                channelAdsId,
                                false);
                    } else {
                        AdvertasingStatistic.sendSlotAds(false,
                                advertShowType,
                                channelAdsName,
                                channelAdsId);
                    }
                } else {
                    AdvertasingStatistic.sendSlotAdsBad(false,
                            advertShowType,
                            channelAdsName,
                            channelAdsId,
                            AdvertasingStatistic.AdvertBadSlot.Timeout,
                            false);
                    loadInterstitial();
                }
            });
        }
    }

    /**
     * The first-start pre-roll shows only when the settings allow it. With adsControll null,
     * nothing happens.
     */
    private void showAdsFirstStartChannel(){
        if(adsControll != null){
            if(adsControll.getShowFirstStartChannel()){
                advertShowType = AdvertasingStatistic.AdvertShowType.PreRoll;
                showInterstitialAd();
            }
        }
    }

    /**
     * isOnline picks between the live and the archive start flags. Both paths use the pre-roll
     * type.
     */
    private void showAdsChangeVideo(boolean isOnline){
        if(isOnline){
            if(adsControll != null) {
                if (adsControll.getShowInOnline()){
                    advertShowType = AdvertasingStatistic.AdvertShowType.PreRoll;
                    showInterstitialAd();
                }
            }
        }else{
            if(adsControll != null) {
                if (adsControll.getShowInArchive()){
                    advertShowType = AdvertasingStatistic.AdvertShowType.PreRoll;
                    showInterstitialAd();
                }
            }
        }
    }

    /**
     * Post-roll when the player closes, gated by the live or the archive flag.
     */
    private void showAdsClosePlayer(boolean isOnline){
        if(isOnline){
            if(adsControll != null) {
                if (adsControll.getShowOutPlayerOnline()) {
                    advertShowType = AdvertasingStatistic.AdvertShowType.PostRoll;
                    showInterstitialAd();
                }
            }
        }else{
            if(adsControll != null) {
                if (adsControll.getShowOutPlayerArchive()){
                    advertShowType = AdvertasingStatistic.AdvertShowType.PostRoll;
                    showInterstitialAd();
                }
            }
        }
    }

    /**
     * Exit-roll when leaving full screen, gated by the live or the archive flag.
     */
    private void showAdsExitFullScreen(boolean isOnline){
        if(isOnline){
            if(adsControll != null) {
                if (adsControll.getShowOutFullScreenOnline()) {
                    advertShowType = AdvertasingStatistic.AdvertShowType.ExitRoll;
                    showInterstitialAd();
                }
            }
        }else{
            if(adsControll != null) {
                if (adsControll.getShowOutFullScreenArchive()){
                    advertShowType = AdvertasingStatistic.AdvertShowType.ExitRoll;
                    showInterstitialAd();
                }
            }
        }
    }

    /**
     * Pause-roll after playback resumes from pause, with one flag for both live and archive.
     */
    private void showAdsAfterRemovePause(){
        if(adsControll != null){
            if(adsControll.getShowResumeAfterPause()){
                advertShowType = AdvertasingStatistic.AdvertShowType.PauseRoll;
                showInterstitialAd();
            }
        }
    }

    private void setMonitRequest(String cmd, String vcid){
        // Analytics requests run on a new thread each time, keeping network work off the main
        // thread. They take turns on the shared request, so each is sent with its own channel id.
        new Thread(()-> {
            synchronized (monitRequest) {
                monitRequest.setVcid(vcid);
                monitRequest.requestMonit(0, 0, null, "0", cmd);
            }
        }).start();
    }

    private void initializationCallBackSession(){
        limeApiClient.setDownloadSessionCallBack(new LimeApiClient.DownloadSessionCallBack() {
            @Override
            public void downloadSessionSuccess(String message) {

                // The body must parse as JSON. Each field is then read by key through
                // ParserSession.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(message);
                }catch (Exception e){
                    errorSession(e.getMessage());
                    return;
                }
                String session = ParserSession.parseValueString(jsonObject, "session_id");
                String time_zone = ParserSession.parseValueString(jsonObject, "current_time");
                String stream_endpoint = ParserSession.parseValueString(jsonObject, "stream_endpoint");
                String archive_stream_endpoint = ParserSession.parseValueString(jsonObject, "archive_endpoint");
                String defaultChannelGroup = ParserSession.parseValueString(jsonObject, "default_channel_group_id");

                // передаём настройки для Timezone
                String currentTimeZone = Times.getTimeZone();
                // Times stores the device's time zone here, and setUpDownloadPlaylist later reads
                // it to format the playlist request.
                Times.setTimeZone(getApplicationContext(), currentTimeZone);

                String session_old = StaticMethods.getSession(getApplicationContext());
                // The default group is saved before any playlist download, because that download
                // reads it back as its channel group id.
                StaticMethods.saveDefaultChannelGroup(getApplicationContext(), defaultChannelGroup);
                // A stored session means a channel hash may already be cached, so the channel list
                // is shown from the cache straight away, on the main thread. The playlist is
                // downloaded again only when the server returns a different session id.
                if(session_old != null){
                    runOnUiThread(() -> settingsChannelsFragment());
                    if(!session_old.equals(session)){
                        StaticMethods.setSession(getApplicationContext(), session);
                        setUpDownloadPlaylist();
                    }
                } else{
                    StaticMethods.setSession(getApplicationContext(), session);
                    setUpDownloadPlaylist();
                }
                // Live and archive endpoints are stored on every successful session, whether or
                // not the session id changed.
                StaticMethods.saveStreamEndpoint(getApplicationContext(), stream_endpoint);
                StaticMethods.saveArchiveStreamEndPoint(getApplicationContext(), archive_stream_endpoint);

                // Ad settings from the session's settings object overwrite the ones in memory and
                // are saved. See parseCurrentAdsSettings for what happens when a key is missing.
                JSONObject settingsJson = ParserSession.parseValueJson(jsonObject, "settings");
                parseCurrentAdsSettings(settingsJson);

                // In developer mode (ten or more taps), a toast confirms the session, and the
                // developer dialog reopens if an API root update asked for it.
                if(StaticMethods.getClickDeveloper(getApplicationContext()) >= 10) {
                    runOnUiThread(() -> {
                        Toast.makeText(getApplicationContext(), "Session download success...", Toast.LENGTH_LONG).show();
                    });
                    if(reloadDevDialog){
                        runOnUiThread(() -> {
                            openDevDialog();
                        });

                    }
                }
            }

            @Override
            public void downloadSessionError(Response response) {
                // A failed session shows the reconnect text with the response's message, and in
                // developer mode the error dialog as well.
                runOnUiThread(() -> {
                    viewUserError(response.message());
                    openErrorDialog("Session error", response.message());
                });
            }
        });
    }

    private void downloadSession(boolean isIpV4){
        // isIpV4 is passed straight to the client's session download.
        limeApiClient.downloadSession(isIpV4);
    }

    private void downloadSession(){
        limeApiClient.downloadSession();
    }

    private void parseCurrentAdsSettings(JSONObject jsonObject){
        try {
            // ad_min_timeout comes in seconds and is stored times 1000, so 30 becomes 30000 ms,
            // the unit showInterstitialAd compares against. A missing key or a null object throws.
            // The exception is caught, the setters that already ran keep their values in memory,
            // and nothing is saved.
            adsControll.setIntervalSec(jsonObject.getInt("ad_min_timeout") * 1000);
            adsControll.setShowStartApp(jsonObject.getBoolean("is_ad_start"));
            adsControll.setShowFirstStartChannel(jsonObject.getBoolean("is_ad_first_start"));
            adsControll.setShowInOnline(jsonObject.getBoolean("is_ad_onl_start"));
            adsControll.setShowInArchive(jsonObject.getBoolean("is_ad_arh_start"));
            adsControll.setShowOutFullScreenOnline(jsonObject.getBoolean("is_ad_onl_full_out"));
            adsControll.setShowOutFullScreenArchive(jsonObject.getBoolean("is_ad_arh_full_out"));
            adsControll.setShowOutPlayerOnline(jsonObject.getBoolean("is_ad_onl_out"));
            adsControll.setShowOutPlayerArchive(jsonObject.getBoolean("is_ad_arh_out"));
            adsControll.setShowResumeAfterPause(jsonObject.getBoolean("is_ad_arh_pause_out"));
            AdsManager.saveAdsSettings(getApplicationContext(), adsControll);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void settingsChannelsFragment(){
        // Loads the cached channel hash. The channels screen is set up only if a hash was saved
        // before.
        channelHash = StaticMethods.loadingChannelHash(getApplicationContext());
        if(channelHash != null) setUpChannelsFragment();
    }

    private void errorSession(String message){
        // A session answer that is not JSON fails like a session error, and nothing of it is
        // stored.
        runOnUiThread(() -> {
            viewUserError(message);
            openErrorDialog("Session error", message);
        });
    }

    private void setUpDownloadPlaylist(){
        // Requests the playlist for the stored default group and the stored time zone, formatted
        // by LimeUTC.getTimeZoneFromUtcOnHourFormat.
        String channelGroupId = StaticMethods.getDefaultChannelGroup(getApplicationContext());
        String utcTimeZone = Times.getTimeZone(getApplicationContext());
        String formattedUtcTimeZoneForRequest = LimeUTC.getTimeZoneFromUtcOnHourFormat(utcTimeZone);
        limeApiClient.downloadChannelList(channelGroupId, formattedUtcTimeZoneForRequest);
    }

    private void setUpChannelsFragment(){
        // Both layout params are built before the fragment work, since the video methods apply
        // them later. fullMode fills the parent above the ad banner.
        relativeLayoutContainerVideo = findViewById(R.id.relative_layout_container_video);
        fullMode = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        fullMode.addRule(RelativeLayout.ABOVE, R.id.linear_layout_ads_banner);
        calculateLayoutParamsUnFullMode();
        createFragment();
        setUpTvProgramFragment();
    }

    /**
     * Builds a 16:9 box above the banner. In portrait it is half the width: 1080x1920 gives 540 by
     * 303 (303.75 cut down). In landscape it is a third of the height: 1920x1080 gives 360 high
     * and 640 wide.
     */
    private void calculateLayoutParamsUnFullMode(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        float view_width = 0;
        float view_height = 0;
        if (height > width){
            view_width = (float) width / 2;
            view_height = (9 * (view_width)) / 16;
        } else{
            view_height = (float) height / 3;
            view_width = (view_height * 16) / 9;
        }
        unFullMode = new RelativeLayout.LayoutParams((int) view_width, (int) view_height);
        unFullMode.addRule(RelativeLayout.ABOVE, R.id.linear_layout_ads_banner);
        // ALIGN_PARENT_END exists from API 17, so older versions place the box without that rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            unFullMode.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        }
    }

    private void createFragment(){
        // The channels fragment is created once and reused by every later set-up.
        if(channelsFragment == null) {
            channelsFragment = ChannelsFragment.createChannelsFragment();
            channelsFragment.registerChannelsFragmentInterface(this);
        }
    }

    private void setUpTvProgramFragment(){
        // While the start dialog shows, the set-up waits for onDialogClosed.
        if(startDialog != null && startDialog.isShowing()){
            isTvProgramFragmentReadyToSetup = true;
            return;
        }
        // Any fragments already in the manager are removed first, each in its own transaction,
        // before the channels fragment is added to its container. The flag blocks a second add
        // while the commit is still pending.
        if(!channelsFragment.isAdded() && (!is_channel_fragment_added)){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for(Fragment fragment : getSupportFragmentManager().getFragments()){
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            transaction.add(R.id.relative_layout_container_channels, channelsFragment);
            is_channel_fragment_added = true;
            transaction.commitAllowingStateLoss();
        }
        // The channel hash is refreshed on every call, even when the fragment was already added,
        // so a new playlist reaches the list.
        channelsFragment.updateChannelHash();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. With a video fragment it steps down through the video
        // states in backPressButton. Only when there is no video does the activity handle back
        // itself.
        if (drawerLayoutActivityMainRoot.isDrawerOpen(GravityCompat.START)) {
            drawerLayoutActivityMainRoot.closeDrawer(GravityCompat.START);
            return;
        }else{
            if(isFragmentVideoAvailable){
                if(videoFragment != null) videoFragment.setFullVideoSetUp();
                backPressButton();
            } else {
                super.onBackPressed();
            }
        }

    }

    /**
     * Steps back one state: from full-video player mode to the normal player; otherwise from the
     * full-area container to the corner box, unlocking the drawer and showing the close button;
     * otherwise from the corner box to closing the video.
     */
    private void backPressButton(){
        videoFragment.hidePlayerController();
        if (videoFragment.isFullVideo()) {
            videoFragment.setUnFullVideo();
            videoFragment.setPlayerFragmentUpdate();
            return;
        }
        drawerLayoutActivityMainRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if(isFullFragment){
            videoFragment.registerUnFullFragment();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                relativeLayoutContainerVideo.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            relativeLayoutContainerVideo.setLayoutParams(unFullMode);
            videoFragment.setVisibilityCloseBtn(View.VISIBLE);
            relativeLayoutContainerVideo.setFocusable(true);
            isFullFragment = false;
        } else {
            closeVideo(videoFragment.isOnlineVideo(), false);
        }
    }

    private void destroyVideoFragment(){
        // Removes the video fragment if there is one. The commit still runs when there is none.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(videoFragment != null) transaction.remove(videoFragment);
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void openVideoCallBack(Channel channel, int posVideo) {
        // Keeps the channel's name and id for the ad statistics sent later.
        channelAdsName = channel.getChannelName();
        channelAdsId = channel.getChannelId();
        beforeSetUpVideoFragment(channel, posVideo, 0);
    }

    @Override
    public void clickMenu() {
        if (drawerLayoutActivityMainRoot.isDrawerOpen(GravityCompat.START)) {
            drawerLayoutActivityMainRoot.closeDrawer(GravityCompat.START);
        } else {
            drawerLayoutActivityMainRoot.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onSwapCallBack(Channel channel, int posVideo) {
        int fullVideo;
        // The third argument tells the player whether the swap happens in full video (1) or not (-1).
        if (videoFragment.isFullVideo()) fullVideo = 1;
        else fullVideo = -1;
        beforeSetUpVideoFragment(channel, posVideo, fullVideo);
    }

    @Override
    public void backButton() {
        backPressButton();
    }

    private void beforeSetUpVideoFragment(Channel channel, int posVideo, int fullVideo){
        // When a channel is loaded and the player sits in the corner box, picking the same channel
        // keeps playback and only checks its position, while another channel reloads. Both cases
        // then go back to full area. In every other case the channel loads. cleanPages runs before
        // each load.
        if(already_key != null && !isFullFragment){
            if (already_key.equals(channel.getChannelId())) {
                videoFragment.checkPosition();
            }else{
                StaticMethods.cleanPages(getApplicationContext());
                setUpVideoFragment(channel, posVideo, fullVideo);
            }
            setFullVideoMode();
        }else{
            StaticMethods.cleanPages(getApplicationContext());
            setUpVideoFragment(channel, posVideo, fullVideo);
        }
    }

    private void setUpVideoFragment(Channel channel, int posVideo, int fullVideo){
        // The ad check runs first. On the first open, the video fragment is created with the
        // channel and position as arguments; after that it is updated. The opening is then
        // reported to analytics, the drawer is locked, and the state fields mark a full-area video
        // of this channel.
        if(firstStartPlaying){
            showAdsFirstStartChannel();
            firstStartPlaying = false;
        }else{
            showAdsChangeVideo(true);
        }
        if(!isFragmentVideoAvailable){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            Bundle bundle = new Bundle();
            bundle.putSerializable(VideoFragment.CHANNEL_KEY_VF, channel);
            bundle.putInt(VideoFragment.POS_VIDEO_VF, posVideo);

            videoFragment = VideoFragment.createVideoFragment();
            videoFragment.setArguments(bundle);
            videoFragment.registerVideoFragmentInterface(this);

            // A failed add is only logged, yet the state fields below are still set as if the
            // fragment were shown.
            try{
                if(!videoFragment.isAdded()) {
                    transaction.add(R.id.relative_layout_container_video, videoFragment);
                    transaction.commitAllowingStateLoss();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            videoFragment.updateVideoFragment(channel, posVideo, fullVideo);
        }
        setMonitRequest("opening-channel", channel.getChannelId());
        drawerLayoutActivityMainRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        already_key = channel.getChannelId();
        isFullFragment = true;
        isFragmentVideoAvailable = true;
    }


    @Override
    public void onFullFragmentMoment() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // Installs a fresh LayoutTransition. The later enableTransitionType calls reach it
            // through getLayoutTransition.
            relativeLayoutContainerVideo.setLayoutTransition(new LayoutTransition());
        }
        relativeLayoutContainerVideo.setLayoutParams(fullMode);
        videoFragment.setVisibilityCloseBtn(View.GONE);
    }

    private void setFullVideoMode(){
        // The flag changes at once, while the params, the close button, the full registration and
        // the drawer lock are posted to the main thread.
        isFullFragment = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            relativeLayoutContainerVideo.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        }

        runOnUiThread(() -> {
            relativeLayoutContainerVideo.setLayoutParams(fullMode);
            videoFragment.setVisibilityCloseBtn(View.GONE);
            videoFragment.registerFullFragment();
            drawerLayoutActivityMainRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        });
    }

    @Override
    public void onFullPlayerChangeListener() {
        setFullVideoMode();
        videoFragment.checkPosition();
    }

    private boolean isNetworkConnected() {
        // The device counts as connected when any active network info exists. The result is passed
        // to the email action.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A showing start dialog gets the new orientation. The purchase grid's orientation is
        // refreshed too, which creates a manager if there is none.
        if(startDialog != null && startDialog.isShowing()){
            startDialog.updateOrientationChanged(newConfig.orientation);
        }
        setPurchaiseDialogOrientation();
    }

    private void setPurchaiseDialogOrientation(){
        // The purchase grid is created with span 3 and flips direction with orientation:
        // horizontal in portrait, vertical otherwise.
        if(gridLayoutManagerPurchaiseDialog == null) gridLayoutManagerPurchaiseDialog = new GridLayoutManager(this, 3);
        // For example, in portrait the three-span grid scrolls horizontally.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) gridLayoutManagerPurchaiseDialog.setOrientation(GridLayoutManager.HORIZONTAL);
        else gridLayoutManagerPurchaiseDialog.setOrientation(GridLayoutManager.VERTICAL);
    }

    @Override
    public void onConfigurationChanged() {
        // Recomputes the corner box from the current display on a background thread. Afterwards,
        // only when the video sits in the corner box, the new box is applied with the close button
        // shown.
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... voids) {
                calculateLayoutParamsUnFullMode();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if(!isFullFragment){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        relativeLayoutContainerVideo.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
                    relativeLayoutContainerVideo.setLayoutParams(unFullMode);
                    videoFragment.setVisibilityCloseBtn(View.VISIBLE);
                    relativeLayoutContainerVideo.setFocusable(true);
                }
            }
        }.execute();
    }

    @Override
    public void downloadChannelListSuccess(String message) {

        try {
            JSONObject jsonObject = new JSONObject(message);
            // The playlist JSON is parsed and saved on a worker thread, and the channels screen is
            // then set up on the main thread. Only the outer JSONObject is built on the calling
            // thread, so malformed text fails here and is only logged.
            new Thread(() -> {
                try {
                    ChannelHash channelH = new ChannelHash(jsonObject);
                    StaticMethods.saveChannelHash(getApplicationContext(), channelH);
                    // Favourites are adjusted to the new playlist after it is saved.
                    StaticMethods.refreshFavAfterPlaylistChange(getApplicationContext(), channelH);
                    runOnUiThread(() -> setUpChannelsFragment());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void viewUserError(String error) {
        // The message joins three string resources with the error text. The error line and the
        // reconnect button are then made visible.
        String message = getString(R.string.loading_handle_error) + getString(R.string.loading_handle_again) + "\n" + getString(R.string.something_error) + " " + error;
        textViewLoadingInformationError.setText(message);
        textViewLoadingInformationError.setVisibility(View.VISIBLE);
        buttonReconnect.setVisibility(View.VISIBLE);
    }

    @Override
    public void downloadChannelListError(Response response) {
        runOnUiThread(() -> {
            // Builds the same text as viewUserError inline, then also opens the developer error
            // dialog.
            String error = getString(R.string.loading_handle_error) + getString(R.string.loading_handle_again) + "\n" + getString(R.string.something_error) + " " + response.message();
            textViewLoadingInformationError.setText(error);
            textViewLoadingInformationError.setVisibility(View.VISIBLE);
            buttonReconnect.setVisibility(View.VISIBLE);
            openErrorDialog("Channel List Error", response.message());
        });
    }

    public void openErrorDialog(String type, String message){
        // Only in developer mode (ten or more taps). The dialog also shows the last URL and curl
        // request that the API client reported.
        if(StaticMethods.getClickDeveloper(getApplicationContext()) >= 10){
            DialogError dialogError = new DialogError(this);
            dialogError.openDialogError(type, message, curl_request, url_request);
        }
    }


    @Override
    public void callBackUrlRequest(String url_request) {
        this.url_request = url_request;
    }

    @Override
    public void callBackCurlRequest(String curl_request) {
        this.curl_request = curl_request;
    }

    @Override
    public void changeBrigness(boolean plus) {
        // variable plus true - up
        // variable plus false - down
        int value = plus? 5 : -5;

        try {
            // The system brightness (0..255) is read only once and scaled to 0..100; after that,
            // steps of 5 are applied to the saved value. It is clamped to 1..100 and applied as a
            // fraction of the window, for example 50 becomes 0.5. It never reaches 0.
            if(brightness_save == -1) brightness_save = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) * 100 / 255;
            brightness_save += value;
            if (brightness_save < 1) brightness_save = 1;
            else if (brightness_save > 100) brightness_save = 100;
            // Apply the brightness to the main window/activity
            float fraction = (float) brightness_save / 100;
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.screenBrightness = fraction;
            getWindow().setAttributes(winParams);
            // The fragment receives the same 1..100 value, not the fraction.
            if(videoFragment != null) videoFragment.setBrightness(brightness_save);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeVideo(boolean isOnline, boolean isCastClicked) {
        // A cast click skips the post-roll. The container is restored to fullMode before the
        // fragment is removed, casting stops and a new Cast is built, and the state is reset so
        // the next channel opens a new fragment.
        if(!isCastClicked) showAdsClosePlayer(isOnline);

        relativeLayoutContainerVideo.setLayoutParams(fullMode);
        videoFragment.setVisibilityCloseBtn(View.GONE);
        videoFragment.castStop();
        stopCast();
        isFragmentVideoAvailable = false;
        already_key = null;
        destroyVideoFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Casting is stopped after the activity's own teardown; failures are only logged inside
        // stopCast.
        stopCast();
    }
}
