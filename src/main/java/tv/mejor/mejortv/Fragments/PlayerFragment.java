/*
 * Plays one channel at a time, in ExoPlayer or, when the channel has a web URL, in a WebView. The
 * host passes the first channel in the arguments. It later swaps channels through
 * updatePlayerFragment and live or archive URLs through setUpUrl. Both store the fields first and
 * touch views only while binding exists, so calls made before onCreateView or after onDestroyView
 * only change state. Touches on the root drive volume, brightness, swipes and the controls. The
 * top bar, quality row and close button report to VideoPlayerInterface. isCasting and
 * fakeCastHidden decide, through setCastEntries, which cast icon shows.
 */
package tv.mejor.mejortv.Fragments;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.util.HashMap;

import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Data.ChannelHash;
import tv.mejor.mejortv.MainActivity;
import tv.mejor.mejortv.R;
import tv.mejor.mejortv.databinding.FragmentPlayerBinding;
import tv.mejor.mejortv.databinding.TextViewQualityBinding;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Plays the channel: ExoPlayer on the stream or archive URL, or a WebView for channels that have
 * a web player. Adds the title, full-screen, cast and premium entries to the controls, the quality
 * choice and the swipe gestures; everything the player cannot decide goes to VideoPlayerInterface.
 */
public class PlayerFragment extends Fragment {

    /**
     * Bundle keys. onCreate reads five of them (url, web URL, id, name and image) without checking
     * the Bundle for null, so arguments must be set before the fragment is created.
     */
    public static String URL_KEY = "url";
    public static String URL_WEB_KEY = "url_web";
    public static String CHANNELID_KEY = "channel_id";
    public static String POSVIDEO_KEY = "pos_video";
    public static String CHANNEL_NAME_KEY = "channel_name";
    public static String CHANNEL_HASH_KEY = "channel_hash";
    public static String CHANNEL_IMAGE_KEY = "channel_image";

    // Quality items in the order they are shown; the index is what saveQualityFromKey keeps.
    private static final int QUALITY_AUTO = 0;
    private static final int QUALITY_HIGH = 1;
    private static final int QUALITY_LOW = 2;
    /**
     * Indexed by the QUALITY_ constants, so this order must match their values.
     */
    private static final int[] QUALITY_NAMES = {R.string.quality_auto, R.string.quality_high, R.string.quality_low};

    private FragmentPlayerBinding binding;
    private ExoPlayer player;
    /**
     * Kept as a field so setUpQuality can change its parameters on the running player.
     */
    private DefaultTrackSelector trackSelector;
    private WebView webView;
    private TextView textViewTitle;
    private ImageView imageViewFull;
    private ImageView imageViewCast;
    private ImageView imageViewFakeCast;

    private VideoPlayerInterface videoPlayerInterface;
    // Kept for opening a channel by position; swipes go through onSwapLeft/onSwapRight.
    private ChannelOpener channelOpener;

    private String url;
    private String urlWeb;
    private String channelId;
    private String channelName;
    private String urlImage;
    private String title;
    private String timeText;

    /**
     * True for the full container and false for the small corner player. While false, gestures are
     * ignored and a tap asks to grow.
     */
    private boolean isFullFragment = true;
    /**
     * Set by setIconFull and setIconUnFull. It decides whether the full-screen icon sends
     * onFullClick or unFullVideo.
     */
    private boolean isFullVideo;
    private boolean isCasting;
    private boolean fakeCastHidden;

    /**
     * The ACTION_DOWN point. lastY moves after each volume or brightness step, so the next step
     * needs more travel. touchMoved marks that a step happened.
     */
    private float touchX;
    private float touchY;
    private float lastY;
    private boolean touchMoved;

    public interface VideoPlayerInterface {
        void onSwapRight();
        void onSwapLeft();
        void onFullFragmentClickListener();
        void unFullVideo();
        void onFullClick();
        void setOnHideNavigation();
        void backButton();
        void changeBrigness(boolean up);
        void closeVideo(boolean fromTurnOnLastClass);
        void adsAfterPause();
        void initializationCastFunction(String url, String channelName_or_name_video, String url_image);
        void updateCastFunction(String url, String channelName_or_name_video, String url_image);
        void forceCloseCast();
        void openPremiumDialog();
    }

    /**
     * Opens the channel at a position of the channel views; direct is true for a user's choice.
     */
    public interface ChannelOpener {
        void openChannel(int posVideo, boolean direct);
    }

    public static PlayerFragment createVideoFragment(){ return new PlayerFragment(); }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // These fields are the channel shown first. updatePlayerFragment replaces them later.
        url = arguments.getString(URL_KEY);
        urlWeb = arguments.getString(URL_WEB_KEY);
        channelId = arguments.getString(CHANNELID_KEY);
        channelName = arguments.getString(CHANNEL_NAME_KEY);
        urlImage = arguments.getString(CHANNEL_IMAGE_KEY);
        // A player opened while billing says paid starts with the real cast entry.
        fakeCastHidden = getActivity() instanceof MainActivity && !((MainActivity) getActivity()).adsIsShowing();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPlayerBinding.inflate(inflater, container, false);

        // The selector is built before the player so the player uses it and setUpQuality can reach
        // it.
        trackSelector = new DefaultTrackSelector(requireContext());
        player = new ExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector).build();
        // PlayerView's own controller is off. playerControlView is the only control surface, and
        // onTouchPlayer decides when it shows.
        binding.playerView.setUseController(false);
        binding.playerView.setPlayer(player);
        // The control view gets a wrapper so a press on its play button (a resume after a pause)
        // can be told apart from the host's own setPlayWhenReady calls around ads.
        binding.playerControlView.setPlayer(new ForwardingPlayer(player) {
            @Override
            public void play() {
                super.play();
                if(videoPlayerInterface != null)
                    videoPlayerInterface.adsAfterPause();
            }
        });
        // The quality row shows and hides with the controls; hidden controls let full screen hide
        // the navigation bar again.
        binding.playerControlView.addVisibilityListener(visibility -> {
            binding.horizontalScrollViewFragmentPlayer.setVisibility(visibility);
            if(visibility != View.VISIBLE && videoPlayerInterface != null)
                videoPlayerInterface.setOnHideNavigation();
        });
        addTopBar();

        binding.imageViewFragmentPlayerCloseButton.setOnClickListener(v -> {
            if(videoPlayerInterface != null)
                videoPlayerInterface.closeVideo(false);
        });
        // onTouchPlayer returns true, so the root consumes every touch it gets.
        binding.getRoot().setOnTouchListener((v, event) -> onTouchPlayer(event));

        // Video resize and hidden seek controls come first. setUpChannel runs last because it
        // needs the top bar's title view and the quality row.
        setUpVideoResize();
        setControlVisible(false);
        setUpChannel();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released and the references cleared. From then on setPlayWhenReady and
        // every binding-guarded method do nothing.
        player.release();
        player = null;
        if(webView != null)
            webView.destroy();
        webView = null;
        binding = null;
    }

    /**
     * Title, fake cast (premium), cast and full-screen entries in a bar at the top of the controls,
     * so they show and hide with them.
     */
    private void addTopBar(){
        Context context = requireContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x80000000);

        textViewTitle = new TextView(context);
        textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.text));
        textViewTitle.setSingleLine(true);
        textViewTitle.setEllipsize(TextUtils.TruncateAt.END);
        textViewTitle.setPadding(16, 0, 16, 0);
        // Zero width with weight 1 gives the title all the space the icons leave, and long names
        // end in an ellipsis.
        bar.addView(textViewTitle, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));

        imageViewFakeCast = addIcon(bar, R.drawable.ic_cast, R.string.premium, v -> {
            if(videoPlayerInterface != null)
                videoPlayerInterface.openPremiumDialog();
        });
        imageViewCast = addIcon(bar, R.drawable.ic_cast, R.string.cast, v -> {
            if(videoPlayerInterface == null)
                return;
            if(isCasting)
                videoPlayerInterface.forceCloseCast();
            else
                videoPlayerInterface.initializationCastFunction(url, channelName, urlImage);
        });
        imageViewFull = addIcon(bar, R.drawable.exo_ic_fullscreen_enter, R.string.full_screen, v -> {
            if(videoPlayerInterface == null)
                return;
            if(isFullVideo)
                videoPlayerInterface.unFullVideo();
            else
                videoPlayerInterface.onFullClick();
        });
        // Runs after both cast icons exist, since setCastEntries returns early while imageViewCast
        // is null.
        setCastEntries();

        // The bar is added inside the control view, so it shows and hides with the controls.
        binding.playerControlView.addView(bar, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP));
        // The quality row sits under the bar.
        ((RelativeLayout.LayoutParams) binding.horizontalScrollViewFragmentPlayer.getLayoutParams()).topMargin =
                (int) (48 * getResources().getDisplayMetrics().density);
    }

    private ImageView addIcon(LinearLayout bar, int drawable, int description, View.OnClickListener listener){
        // Icons are 48 dp squares; at density 2.0 that is (int)(48 * 2.0) = 96 px. The quality
        // row's top margin uses the same 48 dp to clear the bar.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(bar.getContext());
        imageView.setImageResource(drawable);
        imageView.setContentDescription(getString(description));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setOnClickListener(listener);
        bar.addView(imageView, new LinearLayout.LayoutParams(size, size));
        return imageView;
    }

    /**
     * Shows the channel the fields hold: live, with its quality and title.
     */
    private void setUpChannel(){
        // The previous channel's programme time and title are cleared, so the new channel starts
        // by showing its name.
        timeText = null;
        title = null;
        setUpQuality();
        showPlayer(urlWeb);
        setUpTitleEpg(null, null);
    }

    public void updatePlayerFragment(String url, String urlWeb, String channelId, int posVideo, String channelName,
                                     ChannelHash channelHash, String urlImage){
        this.url = url;
        this.urlWeb = urlWeb;
        this.channelId = channelId;
        this.channelName = channelName;
        this.urlImage = urlImage;
        // Fields are stored before the check, so an onCreateView that runs later shows this
        // channel.
        if(binding == null)
            return;
        // A channel change always starts live, so the seek controls are hidden.
        setControlVisible(false);
        setUpChannel();
        // While casting, the cast device switches to the new channel too.
        if(isCasting && videoPlayerInterface != null)
            videoPlayerInterface.updateCastFunction(url, channelName, urlImage);
    }

    /**
     * A web URL shows the web player; null plays the current URL in ExoPlayer.
     */
    private void showPlayer(String web){
        binding.relativeLayoutWebPlayer.setVisibility(web != null ? View.VISIBLE : View.GONE);
        binding.playerView.setVisibility(web != null ? View.GONE : View.VISIBLE);
        binding.relativeLayoutPlayerControl.setVisibility(web != null ? View.GONE : View.VISIBLE);
        if(web != null){
            // ExoPlayer stops so its stream does not keep playing behind the web page.
            player.stop();
            // The WebView is made once, reused for later web channels and destroyed in
            // onDestroyView.
            if(webView == null){
                webView = new WebView(requireContext());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                binding.relativeLayoutWebPlayer.addView(webView, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            }
            webView.loadUrl(web);
        }else{
            // Loading a blank page stops whatever the web player was playing before ExoPlayer
            // takes over.
            if(webView != null)
                webView.loadUrl("about:blank");
            // The new item replaces the current one. prepare and setPlayWhenReady(true) start it
            // as soon as it has buffered.
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Plays a live or archive URL of the channel; the archive always plays in ExoPlayer.
     */
    public void setUpUrl(String url, boolean isArchive){
        this.url = url;
        // Archive playback clears the live time prefix. Live keeps it for setStartStop.
        if(isArchive)
            timeText = null;
        if(binding != null)
            showPlayer(isArchive ? null : urlWeb);
        if(isCasting && videoPlayerInterface != null)
            videoPlayerInterface.updateCastFunction(url, channelName, urlImage);
    }

    /**
     * The settings choose AUTO, HIGH or LOW for every channel; with MANUAL on, the player offers
     * the three as items and a channel's own choice overrides the settings.
     */
    private void setUpQuality(){
        HashMap<String, Boolean> settings = StaticMethods.loadParametersSettings(requireContext());
        // HIGH_VIDEO is checked first, so with both on the result is HIGH; with neither it is
        // AUTO.
        int quality = settings.get("HIGH_VIDEO") ? QUALITY_HIGH : settings.get("LOW_VIDEO") ? QUALITY_LOW : QUALITY_AUTO;
        LinearLayout linearLayoutQuality = binding.linearLayoutFragmentPlayerQualityControl;
        // The row is emptied first, so rebuilding after a choice does not duplicate the items.
        linearLayoutQuality.removeAllViews();

        if(settings.get("MANUAL_VIDEO")){
            int saved = StaticMethods.loadQualityFromKey(requireContext(), channelId);
            // -1 means this channel has no saved choice, so the quality from the settings stays.
            if(saved != -1)
                quality = saved;

            for(int i = 0; i < QUALITY_NAMES.length; i++){
                TextViewQualityBinding item = TextViewQualityBinding.inflate(getLayoutInflater(), linearLayoutQuality, true);
                item.getRoot().setText(QUALITY_NAMES[i]);
                // Only the item for the quality in effect is marked selected.
                item.getRoot().setSelected(i == quality);
                final int choice = i;
                item.getRoot().setOnClickListener(v -> {
                    // The choice is saved per channel, then setUpQuality runs again to redraw the
                    // selection and apply the new track parameters.
                    StaticMethods.saveQualityFromKey(requireContext(), channelId, choice);
                    setUpQuality();
                });
            }
        }

        // AUTO clears both forces and leaves adaptive selection on. HIGH forces the highest
        // supported bitrate and LOW the lowest.
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setForceHighestSupportedBitrate(quality == QUALITY_HIGH)
                .setForceLowestBitrate(quality == QUALITY_LOW));
    }

    /**
     * Down remembers the start; vertical moves change sound (right half) or brightness (left half)
     * one step per sound_diff pixels; a horizontal swipe changes the channel; a tap opens the small
     * player or shows/hides the controls.
     */
    private boolean onTouchPlayer(MotionEvent event){
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = lastY = event.getY();
                touchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moves up, which means raise.
                float dy = lastY - event.getY();
                // A step needs the full container, a positive sound_diff, that much travel since
                // the last step, and a mostly vertical gesture. With sound_diff 40, moving 45 px
                // up gives one step, then another 40 px is needed.
                if(isFullFragment && VideoFragment.sound_diff > 0 && Math.abs(dy) >= VideoFragment.sound_diff
                        && Math.abs(event.getY() - touchY) > Math.abs(event.getX() - touchX)){
                    touchMoved = true;
                    lastY = event.getY();
                    // The side is chosen by where the touch started, compared with half of
                    // player_width.
                    if(touchX > VideoFragment.player_width / 2)
                        changeSound(dy > 0);
                    else if(StaticMethods.loadBrightnessSettings(requireContext()) && videoPlayerInterface != null)
                        videoPlayerInterface.changeBrigness(dy > 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The indicators hide on every lift, whatever the gesture was.
                setHideSoundBrightnessElements();
                float dx = event.getX() - touchX;
                // A gesture that already changed volume or brightness is not also treated as a
                // swipe or a tap.
                if(touchMoved || videoPlayerInterface == null)
                    break;
                // With player_width 1000, a swipe needs more than 200 px of horizontal travel and
                // more horizontal than vertical travel. Moving left calls onSwapLeft.
                if(Math.abs(dx) > VideoFragment.player_width / 5 && Math.abs(dx) > Math.abs(event.getY() - touchY)){
                    if(dx < 0)
                        videoPlayerInterface.onSwapLeft();
                    else
                        videoPlayerInterface.onSwapRight();
                }else if(!isFullFragment){
                    // In the small player a tap only asks to grow. In the full container it
                    // toggles the controls.
                    videoPlayerInterface.onFullFragmentClickListener();
                }else if(binding.playerControlView.isVisible()){
                    binding.playerControlView.hide();
                }else{
                    binding.playerControlView.show();
                }
                break;
        }
        return true;
    }

    private void changeSound(boolean up){
        // Nothing happens when the sound gesture is off in the settings.
        if(!StaticMethods.loadSoundSettings(requireContext()))
            return;
        AudioManager audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // One step per call, clamped to the range 0..max.
        int volume = Math.max(0, Math.min(max, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (up ? 1 : -1)));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // Integer math: volume 7 with max 15 gives 700 / 15 = 46%.
        binding.textViewFragmentPlayerSound.setText(100 * volume / max + "%");
        binding.linearLayoutPlayerFragmentSound.setVisibility(View.VISIBLE);
    }

    public void setBrightness(int brightness){
        if(binding == null)
            return;
        binding.textViewFragmentPlayerBrightness.setText(brightness + "%");
        binding.linearLayoutFragmentPlayerBrightness.setVisibility(View.VISIBLE);
    }

    public void setHideSoundBrightnessElements(){
        if(binding == null)
            return;
        binding.linearLayoutPlayerFragmentSound.setVisibility(View.GONE);
        binding.linearLayoutFragmentPlayerBrightness.setVisibility(View.GONE);
    }

    /**
     * Seek controls (rewind, fast forward, previous, next and the time bar) are for archive only.
     */
    public void setControlVisible(boolean visible){
        if(binding == null)
            return;
        // All five show together for archive and hide together for live. The time bar is hidden
        // through its parent so that whole row goes.
        binding.playerControlView.setShowRewindButton(visible);
        binding.playerControlView.setShowFastForwardButton(visible);
        binding.playerControlView.setShowPreviousButton(visible);
        binding.playerControlView.setShowNextButton(visible);
        ((View) binding.playerControlView.findViewById(R.id.exo_progress).getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null title shows the channel name; a live programme's title follows its time.
     */
    public void setUpTitleEpg(String title, String description){
        this.title = title;
        // The title is stored even without a view, so setStartStop can reuse it later.
        if(textViewTitle == null)
            return;
        // With a timeText, the shown line is timeText, two spaces, then the title.
        if(title == null)
            textViewTitle.setText(channelName);
        else
            textViewTitle.setText(timeText == null ? title : timeText + "  " + title);
    }

    public void setStartStop(String start, String stop){
        // Redraws the stored title with the new time in front.
        timeText = StaticMethods.getTimeTeleprogramm(start, stop);
        setUpTitleEpg(title, null);
    }

    public void setPlayWhenReady(boolean playWhenReady){
        if(player != null)
            player.setPlayWhenReady(playWhenReady);
    }

    public void setIconFull(){
        // The state is kept even before the icon exists, so the next click sends the right
        // callback.
        isFullVideo = true;
        if(imageViewFull != null)
            imageViewFull.setImageResource(R.drawable.exo_ic_fullscreen_exit);
    }

    public void setIconUnFull(){
        isFullVideo = false;
        if(imageViewFull != null)
            imageViewFull.setImageResource(R.drawable.exo_ic_fullscreen_enter);
    }

    public void setUpVideoResize(){
        // When the proportions setting is true the whole picture fits inside the view; when false
        // it fills the view and ignores the aspect ratio.
        if(binding != null)
            binding.playerView.setResizeMode(StaticMethods.loadProportionSettings(requireContext())
                    ? AspectRatioFrameLayout.RESIZE_MODE_FIT : AspectRatioFrameLayout.RESIZE_MODE_FILL);
    }

    public boolean isFullFragmentVideo(){
        return isFullFragment;
    }

    /**
     * The small corner player has no controls; a tap on it asks for the full container.
     */
    public void setFullFragmentInformation(boolean isFullFragment){
        this.isFullFragment = isFullFragment;
        // The controls are hidden on shrinking, since the small player shows none.
        if(!isFullFragment)
            hidePlayerController();
    }

    public void hidePlayerController(){
        if(binding != null)
            binding.playerControlView.hide();
    }

    public void hideControlPanel(){
        hidePlayerController();
        setHideSoundBrightnessElements();
    }

    /**
     * Called when the system bars come back: the controls come back with them.
     */
    public void setOnClick(){
        // Only the full container brings the controls back.
        if(binding != null && isFullFragment)
            binding.playerControlView.show();
    }

    public void setOnChangeFocus(){
        if(binding != null)
            binding.getRoot().requestFocus();
    }

    public void setVisibilityCloseBtn(int visibility){
        if(binding != null)
            binding.imageViewFragmentPlayerCloseButton.setVisibility(visibility);
    }

    /**
     * While ads show, casting is premium: the fake entry opens the premium dialog instead.
     */
    public void hideFakeCastBtn(){
        // This only ever sets the flag to true, so after it the real cast entry stays.
        fakeCastHidden = true;
        setCastEntries();
    }

    private void setCastEntries(){
        if(imageViewCast == null)
            return;
        // Exactly one of the two cast icons is visible at a time.
        imageViewFakeCast.setVisibility(fakeCastHidden ? View.GONE : View.VISIBLE);
        imageViewCast.setVisibility(fakeCastHidden ? View.VISIBLE : View.GONE);
        // The real cast icon is tinted with the accent color while casting.
        if(isCasting)
            imageViewCast.setColorFilter(ContextCompat.getColor(imageViewCast.getContext(), R.color.colorAccent));
        else
            imageViewCast.clearColorFilter();
    }

    /**
     * The cast device plays now: the local player pauses.
     */
    public void castReady(){
        isCasting = true;
        // Only local playback pauses; the cast session keeps playing.
        setPlayWhenReady(false);
        setCastEntries();
    }

    public void castStop(){
        // Playback resumes only if a cast was running, so a stray stop does not start the player.
        if(isCasting)
            setPlayWhenReady(true);
        isCasting = false;
    }

    /**
     * The host made a new Cast: the cast entry starts from the off state again.
     */
    public void reinitializationCastFunction(){
        // Unlike castStop, this clears the flag without resuming local playback.
        isCasting = false;
        setCastEntries();
    }

    public void setVideoPlayerInterface(VideoPlayerInterface videoPlayerInterface){
        this.videoPlayerInterface = videoPlayerInterface;
    }

    public void setChannelOpener(ChannelOpener channelOpener){
        this.channelOpener = channelOpener;
    }
}
