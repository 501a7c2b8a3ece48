/*
 * Shows one channel as a player child fragment next to (landscape) or above (portrait) a TV
 * program child fragment, and switches between that split layout and full-screen video. The
 * channel and list position come from the arguments in onCreate or later from updateVideoFragment.
 * onCreateView builds both children and commits them into two containers. Program-list callbacks
 * push stream URLs and titles into the player, while swipes resolve a neighbouring channel and
 * hand it to the host through VideoFragmentInterface. The flags full_video, is_port_orientation,
 * isArchive and flag_playerFragment carry the mode between these calls, and the static player size
 * fields are recomputed on every layout change.
 */
package tv.mejor.mejortv.Fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import tv.mejor.mejortv.Application.LimeApplication;
import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Controllers.ControllerChannels;
import tv.mejor.mejortv.Controllers.ControllerSleepTimer;
import tv.mejor.mejortv.Data.Channel;
import tv.mejor.mejortv.Data.ChannelHash;
import tv.mejor.mejortv.Data.ChannelView;
import tv.mejor.mejortv.R;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class VideoFragment extends Fragment implements PlayerFragment.VideoPlayerInterface, TvProgramFragment.TvProgramFragmentInterface{

    /**
     * Captured in onCreateView, so loadingInformation does nothing before the view exists.
     */
    private Context                                   context;
    private ControllerChannels controllerChannels;
    private ControllerSleepTimer controllerSleepTimer;
    private RelativeLayout                            relativeLayoutFragmentVideo;
    private RelativeLayout                            relativeLayoutEpg;

    /**
     * Refreshed from the channel controller by loadingInformation; swipe navigation reads the
     * controller list directly instead.
     */
    private List<ChannelView>                         channelViews = new ArrayList<>();

    private Channel                                   channel;
    private ChannelHash                               channelHash;

    private PlayerFragment                            playerFragment;
    private TvProgramFragment                         tvProgramFragment;
    private LinearLayout                              linearLayoutFragmentVideoRoot;
    private VideoFragmentInterface                    videoFragmentInterface;

    /**
     * True once the player fragment has been committed or updated; most player calls are skipped
     * while it is false. updateVideoFragment clears it and upDateTvChannelProgram sets it again
     * before touching the player.
     */
    private boolean                                   flag_playerFragment;
    /**
     * Set by setFullVideo and cleared by setUnFullVideo; onFullClick passes it to fullVideoSetUp,
     * which makes that click a toggle.
     */
    private boolean                                   full_video = false;
    /**
     * Chooses the layout that setUnFullVideo restores, and whether full screen records swapped
     * (case 3) dimensions.
     */
    private boolean                                   is_port_orientation = false;
    /**
     * Only assigned false in onCreate; while true, registerTvProgramFragment starts in full screen
     * and setOrientationLandscape does nothing.
     */
    private boolean                                   default_full_video;
    /**
     * True when the current stream URL contains "archive"; its negation is sent to the host as the
     * live-video flag.
     */
    private boolean isArchive = false;

    /**
     * Index into the controller's channel view list; swipes move it by one.
     */
    private int                                       posVideo;

    /**
     * Argument keys read in onCreate; the caller must use them when building the arguments Bundle.
     */
    public static String                              CHANNEL_KEY_VF = "channel";
    public static String                              POS_VIDEO_VF = "pos_video";

    /**
     * Static, so they are shared by every instance; written only by setVideoParams from the
     * display metrics.
     */
    static float                                      player_height;
    static float                                      player_width;
    static float                                      sound_diff;

    /**
     * Every call into this interface is guarded by a null check, so a host that registers late
     * only misses the earlier notifications.
     */
    public interface VideoFragmentInterface {
        void onChangeTvChannel();
        void onFullFragmentMoment();
        void setUnFullWindow();
        void onConfigurationChanged();
        void onFullPlayerChangeListener();
        void hideBanner();
        void closeVideo(boolean fromTurningOnLastClass, boolean timeout);
        void changeBrigness(boolean up);
        void backButton();
        void onSwapCallBack(Channel channel, int posVideo);
        void watchAdsAfterUnFullVideo(boolean isOnlineVideo);
        void watchAdsChangeProgram(boolean isOnlineVideo);
        void adsAfterPause();
        void initializationCastFunction(String url, String channelNAme, String url_image);
        void updateCastFunction(String url, String channelName, String url_image);
        void forceCloseCast();
        void openPremiumDialog();
    }

    /**
     * Arguments must be set on the returned instance before onCreate runs, because onCreate reads
     * getArguments without a null check.
     */
    public static VideoFragment createVideoFragment(){ return new VideoFragment(); }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on every creation, so the split layout is the starting mode.
        default_full_video = false;
        Bundle arguments = getArguments();
        channel = (Channel) arguments.getSerializable(CHANNEL_KEY_VF);
        posVideo = arguments.getInt(POS_VIDEO_VF);
    }

    /**
     * A fullVideo value of 0 re-applies the split layout for the current orientation; any other
     * value keeps the current layout.
     */
    public void updateVideoFragment(Channel channel, int posVideo, int fullVideo){
        this.channel = channel;
        this.posVideo = posVideo;

        // Builds a new sleep timer from the stored minutes, so the countdown restarts with each
        // channel change.
        updateSleepTimer();

        // Skips player calls while the channel data reloads; upDateTvChannelProgram sets the flag
        // back before it updates the player.
        flag_playerFragment = false;
        loadingInformation();
        // Replaces the program fragment but updates the existing player in place, so
        // playerFragment must already exist (onCreateView has run).
        upDateTvChannelProgram();

        if(fullVideo == 0)
            checkOrientation();

        if(videoFragmentInterface != null)
            videoFragmentInterface.onFullFragmentMoment();
    }

    /**
     * Both cast methods are ignored until onCreateView has created the player fragment.
     */
    public void castStop(){
        if(playerFragment != null)
            playerFragment.castStop();
    }

    public void castReady(){
        if(playerFragment != null)
            playerFragment.castReady();
    }

    public boolean isFullVideo(){
        return full_video;
    }

    @Override
    public void onSwapRight() {
        // A swipe to the right opens the previous list index and a swipe to the left the next one.
        changeVideo(posVideo - 1);
    }

    @Override
    public void onSwapLeft() {
        changeVideo(posVideo + 1);
    }

    /**
     * Maps the index to a channel id in the controller's list, then to a Channel through
     * channelHash, and hands both to the host. An index out of range (for example -1 from swiping
     * right on the first channel) yields no id, so nothing is reported. posVideo itself is not
     * changed here; the host decides whether to call updateVideoFragment.
     */
    private void changeVideo(int new_posVideo){
        // Runs before the index check, so it also runs when the swipe leads nowhere.
        if(getContext() != null)
            StaticMethods.cleanPages(getContext());
        String channelId = null;
        ArrayList<ChannelView> channelViewArrayList = controllerChannels.getChannelViews();
        if(channelViewArrayList != null){
            if(new_posVideo >= 0 && new_posVideo < channelViewArrayList.size()){
                channelId = channelViewArrayList.get(new_posVideo).getChannelId();
            }

            if(videoFragmentInterface != null && channelId != null){
                Channel change_channel = channelHash.getChannelFromChannelId(channelId);
                videoFragmentInterface.onSwapCallBack(change_channel, new_posVideo);
            }
        }
    }

    /**
     * The host is told first, then the split layout for the current orientation is applied again.
     */
    @Override
    public void onFullFragmentClickListener() {
        if(videoFragmentInterface != null)
            videoFragmentInterface.onFullPlayerChangeListener();

        checkOrientation();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);

        // Requires an attached activity whose Application is a LimeApplication.
        controllerChannels = ((LimeApplication)getActivity().getApplication()).getControllerChannels();
        context = getContext();

        // Passing false keeps the screen on while the video is shown; closeVideo passes true to
        // release it.
        autoScreenLock(false);

        // SYSTEM_UI_FLAG_VISIBLE means the system bars came back; the player then restores its
        // click state. Focus is reset on every change.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            if(visibility == View.SYSTEM_UI_FLAG_VISIBLE)
                playerFragment.setOnClick();
            playerFragment.setOnChangeFocus();
        });

        // The order matters: context (set above) is needed to load channelHash, which
        // registerVideoFragment puts into the player arguments, and findElements must run before
        // checkOrientation sets layout params on the containers.
        loadingInformation();
        findElements(view);
        setUpTvChannelProgram();
        checkOrientation();
        updateSleepTimer();

        if(videoFragmentInterface != null)
            videoFragmentInterface.onFullFragmentMoment();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The window outlives this fragment: the listener set in onCreateView is cleared with it.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }

    /**
     * True clears FLAG_KEEP_SCREEN_ON, false sets it.
     */
    private void autoScreenLock(boolean screen){
        if(screen)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void updateSleepTimer(){
        if(getContext() != null) {
            // The stored value is treated as minutes: 30 becomes 30 * 60 * 1000 = 1,800,000 ms.
            // When the timer fires it calls closeVideo(true).
            long sleepTimerValue_Milisec = ControllerSleepTimer.loadSleepTimerValue(getContext()) * 60 * 1000;
            controllerSleepTimer = new ControllerSleepTimer(getContext())
                    .setTimerMilliseconds(sleepTimerValue_Milisec)
                    .setListenerControllerTimer(() -> closeVideo(true)).Start();
        }
    }

    /**
     * Without a context, channelHash and channelViews keep their previous values.
     */
    private void loadingInformation(){
        if(context != null){
            channelHash = StaticMethods.loadingChannelHash(context);
            channelViews = controllerChannels.getChannelViews();
        }
    }

    /**
     * The player and program fragments are built first and then committed together by
     * setUpFragments.
     */
    private void setUpTvChannelProgram(){
        registerVideoFragment();
        registerTvProgramFragment();
        setUpFragments();
    }

    private void upDateTvChannelProgram(){
        // A new channel always starts as live until a program callback reports an archive URL.
        isArchive = false;

        if(videoFragmentInterface != null)
            videoFragmentInterface.onChangeTvChannel();

        // A freshly created fragment is not yet added, so it is committed into the program
        // container with the channel in its arguments.
        tvProgramFragment = TvProgramFragment.createTvProgramFragment();
        tvProgramFragment.registerTvProgramFragmentInterface(this);

        if(!tvProgramFragment.isAdded()){
            Bundle args = new Bundle();
            args.putSerializable(TvProgramFragment.CHANNEL_ID_TPF, channel);
            tvProgramFragment.setArguments(args);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.relative_layout_epg, tvProgramFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }else{
            if(tvProgramFragment != null){
                tvProgramFragment.updateChannel(channel);
            }
        }

        // The player must already be attached to this fragment; its URLs are rebuilt from the new
        // channel each time.
        flag_playerFragment = true;
        playerFragment.updatePlayerFragment(channel.getUrl(context), channel.getUrl_web(context), channel.getChannelId(),
                posVideo, channel.getChannelName(), channelHash, channel.getUrl_image());
    }

    private void findElements(View view){
        // The root is a LinearLayout whose orientation is switched between HORIZONTAL and VERTICAL
        // for the two split layouts.
        linearLayoutFragmentVideoRoot = view.findViewById(R.id.linear_layout_fragment_video_root);
        relativeLayoutFragmentVideo = view.findViewById(R.id.relative_layout_fragment_video);
        relativeLayoutEpg = view.findViewById(R.id.relative_layout_epg);
    }

    private void registerVideoFragment(){
        // All channel data reaches the player through its arguments Bundle; later channel changes
        // go through updatePlayerFragment instead.
        playerFragment = PlayerFragment.createVideoFragment();

        Bundle bundle = new Bundle();
        bundle.putString(PlayerFragment.URL_KEY, channel.getUrl(context));
        bundle.putString(PlayerFragment.URL_WEB_KEY, channel.getUrl_web(context));
        bundle.putString(PlayerFragment.CHANNELID_KEY, channel.getChannelId());
        bundle.putInt(PlayerFragment.POSVIDEO_KEY, posVideo);
        bundle.putString(PlayerFragment.CHANNEL_NAME_KEY, channel.getChannelName());
        bundle.putSerializable(PlayerFragment.CHANNEL_HASH_KEY, channelHash);
        bundle.putString(PlayerFragment.CHANNEL_IMAGE_KEY, channel.getUrl_image());

        playerFragment.setArguments(bundle);
        playerFragment.setVideoPlayerInterface(this);
        // The second lambda argument is ignored; every request from the player goes through
        // changeVideo.
        playerFragment.setChannelOpener((newposVideo, direct) -> changeVideo(newposVideo));
    }

    private void registerTvProgramFragment(){
        tvProgramFragment = TvProgramFragment.createTvProgramFragment();

        Bundle args = new Bundle();
        args.putSerializable(TvProgramFragment.CHANNEL_ID_TPF, channel);

        tvProgramFragment.setArguments(args);
        tvProgramFragment.registerTvProgramFragmentInterface(this);

        // With default_full_video set, the layout goes straight to full-screen landscape before
        // the children are committed.
        if(default_full_video){
            setFullVideo();
            setFullOrientationLandscape();
        }
    }

    /**
     * Each existing child fragment is removed in its own transaction. These removals are queued
     * ahead of the transaction that places the player and the program list, so a fragment
     * recreated with this one does not stay as a second copy.
     */
    private void setUpFragments(){
        FragmentManager fragmentManager = getChildFragmentManager();

        List<Fragment> fragments = getChildFragmentManager().getFragments();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        for(Fragment f : fragments){
            getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }

        fragmentTransaction.replace(R.id.relative_layout_fragment_video, playerFragment);
        fragmentTransaction.replace(R.id.relative_layout_epg, tvProgramFragment);
        fragmentTransaction.commitAllowingStateLoss();

        // Commits are asynchronous, so the flag can be true before the player fragment has its
        // view.
        flag_playerFragment = true;
    }

    /**
     * Both of these pass true, which selects the leave-full-screen branch of fullVideoSetUp.
     */
    @Override
    public void unFullVideo(){
        fullVideoSetUp(true);
    }

    public void setFullVideoSetUp(){
        fullVideoSetUp(true);
    }

    @Override
    public void onFullClick() {
        // Toggles the mode: false enters full screen and true leaves it; then the program list
        // refreshes its position.
        fullVideoSetUp(full_video);
        checkPosition();
    }

    public void checkPosition(){
        tvProgramFragment.checkPosition();
    }

    /**
     * The argument means "currently full": false enters full screen and true leaves it. Nothing
     * happens until the player is registered. In portrait, setVideoParams(3) overrides the
     * full-landscape size written by setFullOrientationLandscape.
     */
    private void fullVideoSetUp(boolean full){
        if(flag_playerFragment){
            if(!full) {
                setFullVideo();

                if(is_port_orientation)
                    setVideoParams(3);

                playerFragment.setIconFull();
            }else{
                setUnFullVideo();
                playerFragment.setIconUnFull();
            }
        }
    }

    public void hidePlayerController(){
        if(flag_playerFragment && playerFragment != null){
            playerFragment.hidePlayerController();
            playerFragment.setHideSoundBrightnessElements();
        }
    }

    public void registerUnFullFragment(){
        // Both sizes are MATCH_PARENT along the root axis, so LinearLayout shares the overflow by
        // weight: the weight-0 video container keeps its full size and the weight-100 program
        // container shrinks to nothing.
        TableLayout.LayoutParams tableLayoutParamsFullFragment = new TableLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 0);
        TableLayout.LayoutParams tableLayoutParamsUnFullFragment = new TableLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 100);

        relativeLayoutFragmentVideo.setLayoutParams(tableLayoutParamsFullFragment);

        if(flag_playerFragment)
            playerFragment.setFullFragmentInformation(false);

        relativeLayoutEpg.setLayoutParams(tableLayoutParamsUnFullFragment);
    }

    public void registerFullFragment(){
        if(flag_playerFragment)
            playerFragment.setFullFragmentInformation(true);

        // Passes the negated flag, so the current mode is applied again rather than toggled: when
        // not full it runs setUnFullVideo, when full it runs setFullVideo.
        fullVideoSetUp(!full_video);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(videoFragmentInterface != null)
            videoFragmentInterface.onConfigurationChanged();

        // Only in full-fragment mode does a rotation resize the video and, outside full screen,
        // re-split the containers for the new orientation.
        if(flag_playerFragment && playerFragment.isFullFragmentVideo()){
            playerFragment.setUpVideoResize();

            if(!full_video){
                if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
                    setOrientationPort();
                else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    setOrientationLandscape();
            }
        }
    }

    private void checkOrientation(){
        // Orientation values other than portrait and landscape leave the layout unchanged.
        final int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            setOrientationPort();
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            setOrientationLandscape();
    }

    /**
     * The steps run in order: hide the banner, switch the window to fullscreen, lock to sensor
     * landscape with the video filling the root, then hide the navigation bar (sticky immersive
     * from KitKat on).
     */
    private void setFullVideo(){
        if(videoFragmentInterface != null)
            videoFragmentInterface.hideBanner();

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setFullOrientationLandscape();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        else
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        if(flag_playerFragment)
            playerFragment.hideControlPanel();

        full_video = true;
    }

    public void setUnFullVideo(){
        // The host's ad hook runs before the layout is restored.
        if(videoFragmentInterface != null)
            videoFragmentInterface.watchAdsAfterUnFullVideo(!isArchive);

        if(videoFragmentInterface != null)
            videoFragmentInterface.setUnFullWindow();

        if(is_port_orientation){
            // Portrait is forced first so the split layout appears upright; one second later
            // rotation is released to UNSPECIFIED. The getActivity check skips this if the
            // fragment has since been detached.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setOrientationPort();
            new Handler().postDelayed(() -> {
                if(getActivity() != null)
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }, 1000L);
        }else{
            setOrientationLandscape();
        }

        full_video = false;
    }

    public void setPlayerFragmentUpdate(){
        if(flag_playerFragment){
            playerFragment.setIconUnFull();
            playerFragment.setUpVideoResize();
        }
    }

    private void setFullOrientationLandscape(){
        // Uses weight 0 for the video and 100 for the program list, so the video takes the whole
        // root (see registerUnFullFragment).
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        TableLayout.LayoutParams tableLayoutParamsFullFragment = new TableLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 0);
        TableLayout.LayoutParams tableLayoutParamsUnFullFragment = new TableLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 100);

        relativeLayoutFragmentVideo.setLayoutParams(tableLayoutParamsFullFragment);
        relativeLayoutEpg.setLayoutParams(tableLayoutParamsUnFullFragment);

        setVideoParams(0);
    }

    private void setOrientationLandscape(){
        if(!default_full_video){
            is_port_orientation = false;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            // Because both sizes are MATCH_PARENT, the smaller weight keeps the larger share:
            // 40/60 leaves the video about 60% of the width, the share that setVideoParams(1)
            // records.
            TableLayout.LayoutParams tableLayoutParamsFullFragment = new TableLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 40);
            TableLayout.LayoutParams tableLayoutParamsUnFullFragment = new TableLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 60);

            linearLayoutFragmentVideoRoot.setOrientation(LinearLayout.HORIZONTAL);
            relativeLayoutFragmentVideo.setLayoutParams(tableLayoutParamsFullFragment);
            relativeLayoutEpg.setLayoutParams(tableLayoutParamsUnFullFragment);

            setVideoParams(1);
        }
    }

    private void setOrientationPort(){
        // Unlike the landscape path, this runs even when default_full_video is set. With 60/40 the
        // video keeps about 40% of the height, matching setVideoParams(2).
        is_port_orientation = true;
        TableLayout.LayoutParams tableLayoutParamsFullFragment = new TableLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 60);
        TableLayout.LayoutParams tableLayoutParamsUnFullFragment = new TableLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 40);

        linearLayoutFragmentVideoRoot.setOrientation(LinearLayout.VERTICAL);
        relativeLayoutFragmentVideo.setLayoutParams(tableLayoutParamsFullFragment);
        relativeLayoutEpg.setLayoutParams(tableLayoutParamsUnFullFragment);

        setVideoParams(2);
    }

    /**
     * Computes the player size from the display metrics for a layout code: 0 full landscape, 1
     * landscape split, 2 portrait split, 3 full screen entered from portrait. Example for a
     * 2340x1080 landscape display with code 1: height 1080, width 0.6 * 2340 = 1404, sound_diff
     * 1080 / 50 = 21.6.
     */
    private void setVideoParams(int orientation){
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int h = metrics.heightPixels;
        int w = metrics.widthPixels;

        switch (orientation){
            case 0://FULL_LANDSCAPE
                player_height = h;
                player_width = w;
            break;
            case 1://LANDSCAPE
                player_height = h;
                player_width = (60f * (w / 100f));
            break;
            case 2://VERTICAL
                // Example for a 1080x2340 portrait display: height 0.4 * 2340 = 936 and sound_diff
                // 18.72.
                player_height = (40f * (h / 100f));
                player_width = w;
            break;
            case 3://FULL_VERTICAL
                // Width and height are swapped, so a portrait reading of 1080x2340 records a
                // 2340-wide, 1080-high full-screen player.
                player_height = w;
                player_width = h;
            break;
        }

        // Recomputed for any code; an unknown code keeps the previous size but still sets this
        // from it.
        sound_diff = player_height / 50f;
    }

    /**
     * Neither method checks for a null player, so both need onCreateView to have run.
     */
    public void pausePlaying(){ playerFragment.setPlayWhenReady(false); }

    public void startPlaying(){ playerFragment.setPlayWhenReady(true); }

    /**
     * True unless the last URL applied to the player contained "archive".
     */
    public boolean isOnlineVideo(){
        return !isArchive;
    }

    @Override
    public void onVideoUrlChanged(String newUrlVideo, String title_tv, String description_tv) {
        if(flag_playerFragment){
            // The local variable shadows the field; the field is updated only after the player has
            // the new URL.
            boolean isArchive = false;

            // The "archive" marker in the URL shows the player controls for archive playback and
            // hides them for live.
            if(newUrlVideo.contains("archive")){
                playerFragment.setControlVisible(true);
                isArchive = true;
            }else{
                playerFragment.setControlVisible(false);
            }

            playerFragment.setUpUrl(newUrlVideo, isArchive);
            this.isArchive = isArchive;

            if(videoFragmentInterface != null)
                videoFragmentInterface.watchAdsChangeProgram(!isArchive);

            playerFragment.setUpTitleEpg(title_tv, description_tv);
        }
    }

    @Override
    public void onOnlineTvProgram(String start, String stop) {
        // Called without the flag_playerFragment check, so it needs the player fragment to exist.
        playerFragment.setStartStop(start, stop);
    }

    @Override
    public void onPlayListChange(int id, String url, String title, String description, String time_start, String time_stop) {
        // An id of -1 means no program entry: the URL is applied with no title, and the list
        // highlight is cleared.
        if(id != -1){
            // A missing title falls back to a localized error string.
            if(title == null)
                title = getString(R.string.error_tv_title);

            if(flag_playerFragment){
                boolean isArchive = false;

                if(url.contains("archive")){
                    playerFragment.setControlVisible(true);
                    isArchive = true;
                }else{
                    playerFragment.setControlVisible(false);
                }

                playerFragment.setUpUrl(url, isArchive);
                this.isArchive = isArchive;

                if(videoFragmentInterface != null)
                    videoFragmentInterface.watchAdsChangeProgram(!isArchive);
            }

            // Only the current or a past program shows its title and highlight; a future one
            // clears both.
            boolean isCurrent = StaticMethods.itIsCurrentTimeProgram(time_start, time_stop);
            boolean isPast = StaticMethods.itIsLowestTimeProgram(time_stop);

            // The non-short-circuit OR evaluates both checks; the result is the same as with ||.
            if(isCurrent | isPast){
                if(flag_playerFragment){
                    playerFragment.setUpTitleEpg(title, description);
                }

                tvProgramFragment.setUpPlaylistChanges(time_start, time_stop);
            }else{
                playerFragment.setUpTitleEpg(null, null);

                if(flag_playerFragment){
                    tvProgramFragment.setUpPlaylistChanges(null, null);
                }
            }
        }else{
            if(flag_playerFragment){
                boolean isArchive = false;

                // The url is used without a null check on this path as well.
                if(url.contains("archive")){
                    isArchive = true;
                    playerFragment.setControlVisible(true);
                }else{
                    playerFragment.setControlVisible(false);
                }

                playerFragment.setUpUrl(url, isArchive);
                if(videoFragmentInterface != null)
                    videoFragmentInterface.watchAdsChangeProgram(!isArchive);
                this.isArchive = isArchive;

                playerFragment.setUpTitleEpg(null, null);
            }

            tvProgramFragment.setUpPlaylistChanges(null, null);
        }
    }

    @Override
    public void onChangeInformation(String title, String application) {
        if(flag_playerFragment){
            playerFragment.setUpTitleEpg(title, application);
        }

    }

    @Override
    public void setOnHideNavigation() {
        // Only in full screen is the navigation bar hidden again, posted through a Handler so it
        // runs after the current message rather than at once.
        if(full_video) {
            new Handler().postDelayed(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                else
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }, 0);
        }
    }

    @Override
    public void backButton() {
        if(videoFragmentInterface != null)
            videoFragmentInterface.backButton();
    }

    @Override
    public void changeBrigness(boolean up) {
        if(videoFragmentInterface != null)
            videoFragmentInterface.changeBrigness(up);
    }

    @Override
    public void closeVideo(boolean fromTurnOnLastClass) {
        // Without a host nothing happens, so the sleep timer stays set and the screen stays on.
        if(videoFragmentInterface != null){
            controllerSleepTimer.removeTimer();
            autoScreenLock(true);
            videoFragmentInterface.closeVideo(!isArchive, fromTurnOnLastClass);
        }
    }

    @Override
    public void adsAfterPause() {
        if(videoFragmentInterface != null)
            videoFragmentInterface.adsAfterPause();
    }

    @Override
    public void initializationCastFunction(String url, String channelName_or_name_video, String url_image) {
        if(videoFragmentInterface != null)
            videoFragmentInterface.initializationCastFunction(url, channelName_or_name_video, url_image);
    }

    @Override
    public void updateCastFunction(String url, String channelName_or_name_video, String url_image) {
        if(videoFragmentInterface != null)
            videoFragmentInterface.updateCastFunction(url, channelName_or_name_video, url_image);
    }

    @Override
    public void forceCloseCast() {
        if(videoFragmentInterface != null)
            videoFragmentInterface.forceCloseCast();
    }

    @Override
    public void openPremiumDialog() {
        if(videoFragmentInterface != null)
            videoFragmentInterface.openPremiumDialog();
    }

    /**
     * Like the other player pass-throughs, the null check skips this until onCreateView has run;
     * setVisibilityCloseBtn has no such check.
     */
    public void hideFakeCastBtn(){
        if(playerFragment != null)
            playerFragment.hideFakeCastBtn();
    }

    public void setVisibilityCloseBtn(int val){
        playerFragment.setVisibilityCloseBtn(val);
    }

    public void setBrightness (int brightness){
        if(playerFragment != null)
            playerFragment.setBrightness(brightness);
    }

    public PlayerFragment getPlayerFragment() { return playerFragment; }

    /**
     * May be called at any time; host notifications are dropped until it is.
     */
    public void registerVideoFragmentInterface(VideoFragmentInterface videoFragmentInterface){
        this.videoFragmentInterface = videoFragmentInterface;
    }
}
