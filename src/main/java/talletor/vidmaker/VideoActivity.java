/*
 * Slideshow preview screen. It loads slide images from the temp photos directory and shows them
 * for secondsPerSlide seconds each, with a seek bar over the total time. It also lets the user
 * attach an audio track, whose position is shown on a second seek bar. onCreate binds the views,
 * calls loadSlides (which ends in showFirstSlide) and makes sure the movie directory exists. It
 * then attaches listener objects for play/pause, hiding controls, saving, choosing audio and
 * changing the slide duration. The chosen audio comes back through onActivityResult with request
 * code 0, which reads the static audioPath and songTitle.
 */
package talletor.vidmaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.RewardedVideoAd;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoActivity
        extends Activity
{

    /**
     * Static, so every instance shares it. onActivityResult uses audioPath as the player's data
     * source and songTitle as the shown title.
     */
    public static String audioPath;
    public static String songTitle;
    public static int pausedPosition;

    texton.imagedesign.AUtil.UnityAdsHelper helper;
    Handler handler = new Handler();

    TextView currentTimeLabel;
    TextView totalTimeLabel;
    TextView titleLabel;
    TextView slideTimeLabel;
    TextView durationLabel;

    RelativeLayout playerPanel;

    /**
     * Audio position in ms. SeekListener sets it, and it is reset to 0 when a new track loads.
     */
    int playPosition = 0;

    ImageButton playPauseButton;
    ImageButton hideControlsButton;
    ImageView slideView;

    ArrayList<String> slidePaths;

    SeekBar slideSeekBar;
    SeekBar audioSeekBar;

    /**
     * Starts at -1, which never equals a valid slide index, so the first animateSlide call takes
     * the "different slide" branch.
     */
    int currentSlide;

    String pendingPath;

    private RewardedVideoAd rewardedAd;

    MediaPlayer player;
    /**
     * Seconds each slide stays on screen, default 2. It is copied into dialogSeconds when the
     * duration dialog opens.
     */
    int secondsPerSlide;
    /**
     * Working value shown in the duration dialog, default 2. It is handed to the dialog's plus and
     * minus listeners through this activity.
     */
    int dialogSeconds;

    boolean playing;
    
    /**
     * Decoded slides, index-aligned with slidePaths. An entry is null if its file could not be
     * decoded.
     */
    ArrayList<Bitmap> slideBitmaps;

    /**
     * Slideshow length in whole seconds: secondsPerSlide times the slide count.
     */
    int totalDuration;

    /**
     * Set to true only after a track has loaded fully in onActivityResult.
     */
    boolean prepared;

    Runnable progressUpdater;
    

    /**
     * Formats ms as zero-padded minutes and leftover seconds. For example, 125000 ms is 2 minutes
     * and 125 - 120 = 5 seconds, giving "02:05". Minutes are not capped, so 6000000 ms gives
     * "100:00". No locale is passed, so the default locale's digits are used.
     */
    public static String formatTime(long millis) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    /**
     * Accepts names starting with slide_00 in any case, such as SLIDE_001.jpg or slide_0012.png.
     * Lower-casing with the English locale stays stable in locales such as Turkish.
     */
    public static class SlideFileFilter implements FilenameFilter {

        @Override
        public boolean accept(File dir, String filename) {
            return filename.toLowerCase(Locale.ENGLISH).startsWith("slide_00");
        }

    }


    /**
     * Defaults before onCreate: no player, 2 s per slide, not prepared or playing, no slide shown.
     */
    public VideoActivity()
    {
        player = null;

        this.secondsPerSlide = 2;

        this.prepared = false;

        this.playing = false;

        this.currentSlide = -1;

        this.dialogSeconds = 2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK loads audio. Other codes and cancelled results are
        // ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 0)) {
            try
            {
                // The player is created once and reset before each new source, so later picks
                // reuse it.
                if (this.player == null) {
                    this.player = new MediaPlayer();
                }
                this.player.reset();
                this.player.setDataSource(audioPath);
                this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepare() blocks until the source is ready. An IOException from setDataSource or
                // prepare jumps to the catch.
                this.player.prepare();
                // The track is started, then sought to 0 and paused, which leaves it loaded at its
                // start. The seek bar's max is the duration in ms, so bar progress maps directly
                // to player positions.
                this.player.start();
                this.audioSeekBar.setMax(this.player.getDuration());
                this.audioSeekBar.setProgress(0);
                this.currentTimeLabel.setText("00:00");
                this.totalTimeLabel.setText(formatTime(this.player.getDuration()));
                this.titleLabel.setText(songTitle);
                this.audioSeekBar.setProgress(0);
                this.playPosition = 0;
                this.player.seekTo(0);
                this.player.pause();
                this.playerPanel.setVisibility(View.VISIBLE);
                // prepared becomes true only after every step above succeeds. An IOException
                // clears it, hides the panel and says so.
                this.prepared = true;
                return;
            }
            catch (IOException e) {
                this.prepared = false;
                this.playerPanel.setVisibility(View.INVISIBLE);
                Toast.makeText(this, "Audio could not be played", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        helper = new texton.imagedesign.AUtil.UnityAdsHelper();
        this.slideBitmaps = new ArrayList<>();
        this.slidePaths = new ArrayList<>();
        this.slideView = findViewById(R.id.img_preview_bg);
        this.audioSeekBar = findViewById(R.id.sk_video_audio);
        this.slideSeekBar = findViewById(R.id.sk_video_slide);
        this.currentTimeLabel = findViewById(R.id.txt_video_current_duration);
        this.totalTimeLabel = findViewById(R.id.txt_video_total_duration);
        this.playPauseButton = findViewById(R.id.btn_video_back);
        this.hideControlsButton = findViewById(R.id.btn_video_play);
        this.titleLabel = findViewById(R.id.txt_video_title);
        this.playerPanel = findViewById(R.id.rel_video_head);
        this.slideTimeLabel = findViewById(R.id.txt_video_slide_total);
        this.durationLabel = findViewById(R.id.txt_video_total);
        loadSlides();
        // mkdir creates only the last path level, so the parent must already exist.
        File movieDir = new File(StoragePaths.moviePath);
        if (!movieDir.exists()) {
            movieDir.mkdir();
        }
        // The audio bar seeks the player and shows the current time. The slide bar only updates
        // its own time label.
        this.audioSeekBar.setOnSeekBarChangeListener(new SeekListener());
        this.slideSeekBar.setOnSeekBarChangeListener(new ProgressLabelListener(this));
        this.progressUpdater = new VideoProgressRunnable(this);
        this.playPauseButton.setOnClickListener(new VideoPlayPauseListener(this));
        this.hideControlsButton.setOnClickListener(new VideoHideControlsListener(this));
        findViewById(R.id.btn_photo_sel).setOnClickListener(new VideoSaveListener(this));
        findViewById(R.id.btn_video_add_audio).setOnClickListener(new VideoChooseAudioListener(this));
        findViewById(R.id.btn_video_duration).setOnClickListener(new VideoDurationListener(this));
    }

    @Override
    protected void onDestroy()
    {
        if (this.player != null)
        {
            // Only a playing player is paused and reset. It is released either way.
            if (this.player.isPlaying())
            {
                this.player.pause();
                this.player.reset();
            }
            this.player.release();
            this.player = null;
        }
        if (this.rewardedAd != null)
        {
            this.rewardedAd.destroy();
            this.rewardedAd = null;
        }
        // System.gc only requests a collection; the VM may ignore it.
        System.gc();
        super.onDestroy();
    }

    /**
     * Fills slideBitmaps and slidePaths in step, so one index means the same slide in both.
     * decodeFile returns null for a file it cannot decode. listFiles gives no ordering guarantee,
     * so the slides are sorted by number: slide_002 before slide_0010.
     */
    private void loadSlides() {
        File dir = new File(StoragePaths.tempPhotosPath);
        if (dir.exists()) {
            FilenameFilter filter = new SlideFileFilter();
            // listFiles with a filter returns null on an I/O error. That case returns with no
            // slides and without calling showFirstSlide.
            File[] slides = dir.listFiles(filter);
            if (slides == null) {
                return;
            }
            // Length is compared first, so any 9-character name comes before any 10-character one.
            // Names of equal length compare character by character; for example, slide_003 comes
            // before slide_009.
            Arrays.sort(slides, Comparator.comparing(File::getName, Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder())));
            for (int i = 0; i < slides.length; ++i) {
                slideBitmaps.add(BitmapFactory.decodeFile(slides[i].getAbsolutePath()));
                slidePaths.add(slides[i].getAbsolutePath());
            }
            // Runs only when the directory exists and can be listed. Otherwise the seek max and
            // duration labels keep their layout values.
            showFirstSlide();
        }
    }

    /**
     * With no slides nothing is shown and the total is 0. For example, 2 s × 5 slides gives 10 s,
     * a seek max of 10000 ms and the label "00:10".
     */
    final void showFirstSlide() {
        if (this.slideBitmaps.size() > 0) {
            this.slideView.setImageBitmap(this.slideBitmaps.get(0));
        }
        this.totalDuration = (this.secondsPerSlide * this.slideBitmaps.size());
        this.slideSeekBar.setProgress(0);
        this.slideSeekBar.setMax(this.totalDuration * 1000);
        this.durationLabel.setText(formatTime(this.totalDuration * 1000));
    }

    /**
     * Hides the view and sets the chosen bitmap, then attaches a fade set. fadein lasts 0 ms, so
     * the slide appears at once. fadeout starts after durationMs and lasts 1 ms, which makes a
     * hard cut; with secondsPerSlide 2, durationMs is 2000. AnimationSet(false) lets each child
     * keep its own interpolator, and the set repeats once. SlideshowAnimationListener receives
     * this activity, the index, the view and forcePlay.
     */
    final void animateSlide(ImageView view, final int index, final boolean forcePlay) {
        int durationMs = (int) (this.secondsPerSlide * 1000.0F);
        view.setVisibility(View.INVISIBLE);

        // When index differs from currentSlide, that slide is shown. When it equals currentSlide,
        // the following slide is shown instead; for example, currentSlide 3 and index 3 shows
        // slide 4. With no bitmaps the image is left unchanged.
        if (this.currentSlide != index) {
            if (this.slideBitmaps.size() > 0) {
                view.setImageBitmap(this.slideBitmaps.get(index));
            }
        } else if (this.slideBitmaps.size() > 0) {
            view.setImageBitmap(this.slideBitmaps.get(index + 1));
        }
        AlphaAnimation fadein = new AlphaAnimation(0.0F, 1.0F);
        fadein.setInterpolator(new DecelerateInterpolator());
        fadein.setDuration(0);

        AlphaAnimation fadeout = new AlphaAnimation(1.0F, 0.0F);
        fadeout.setInterpolator(new AccelerateInterpolator());
        fadeout.setStartOffset(durationMs);
        fadeout.setDuration(1);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadein);
        animation.addAnimation(fadeout);
        animation.setRepeatCount(1);

        view.setAnimation(animation);

        animation.setAnimationListener(new SlideshowAnimationListener(this, index, view, forcePlay));
    }

    /**
     * Shows the slide bar's progress, in ms, as mm:ss in slideTimeLabel.
     */
    class ProgressLabelListener implements SeekBar.OnSeekBarChangeListener
    {
        ProgressLabelListener(VideoActivity activity) {}

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            try
            {
                VideoActivity.this.slideTimeLabel.setText(VideoActivity.formatTime(progress));
                return;
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }

    /**
     * fromUser is not checked, so this runs for user drags and for programmatic setProgress calls
     * alike. Each progress change seeks the player to that ms position.
     */
    class SeekListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            VideoActivity.this.playPosition = progress;
            // Uses player directly, so it relies on onActivityResult having created it.
            VideoActivity.this.player.seekTo(VideoActivity.this.playPosition);
            try
            {
                VideoActivity.this.currentTimeLabel.setText(VideoActivity.formatTime(progress));
                return;
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }

        /**
         * Opens a modal duration picker and seeds dialogSeconds from secondsPerSlide; for example,
         * 3 shows "3 Second". The plus and minus listeners get the label to update, and the OK and
         * cancel listeners get the dialog. secondsPerSlide itself is not changed here.
         */
        public void showDurationDialog()
        {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_ad);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            TextView cancelButton = dialog.findViewById(R.id.txt_dialog_cancel);
            TextView okButton = dialog.findViewById(R.id.txt_dialog_ok);
            final TextView secondsLabel = dialog.findViewById(R.id.txt_sec_val);
            ImageView minusButton = dialog.findViewById(R.id.img_dialog_minus);
            ImageView plusButton = dialog.findViewById(R.id.img_dialog_plus);
            this.dialogSeconds = this.secondsPerSlide;
            secondsLabel.setText(this.dialogSeconds + " Second");
            minusButton.setOnClickListener(new DecrementDurationListener(this, secondsLabel));
            plusButton.setOnClickListener(new IncrementDurationListener(this, secondsLabel));
            cancelButton.setOnClickListener(new VideoDialogDismissListener(this, dialog));
            okButton.setOnClickListener(new VideoDialogConfirmListener(this, dialog));
            dialog.show();
        }
}
