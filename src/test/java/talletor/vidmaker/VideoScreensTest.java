/*
 * Robolectric tests of VideoActivity's preview screen, each starting from eleven 64x48 slides
 * written by openWithElevenSlides. They drive the slideshow with a paused Choreographer, pick a
 * track through ChooseAudioActivity and a faked MediaStore, and change the seconds per slide in a
 * dialog. text and idle are shared helpers that the other test classes call statically.
 */
package talletor.vidmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    /**
     * Built fresh before each test by openWithElevenSlides.
     */
    VideoActivity v;

    @Before
    public void openWithElevenSlides() throws Exception {
        File dir = PhotoScreensTest.emptyDir(StoragePaths.tempPhotosPath);
        // The number is appended to "slide_00", so the names run slide_000 to slide_009 and then
        // slide_0010, which a plain name sort would place before slide_002.
        for (int n = 0; n < 11; n++) PhotoScreensTest.jpeg(new File(dir, "slide_00" + n + ".jpg"), 64, 48);
        v = Robolectric.buildActivity(VideoActivity.class).setup().get();
    }

    static String text(View label) {
        return ((TextView) label).getText().toString();
    }

    static void idle(long ms) {
        // Advances the main looper clock by ms and runs every task due by then; idle(0) runs only
        // the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playAndPauseDriveSeekBarAndTimeLabel() {
        // Eleven slides at the default two seconds each give 22 s.
        assertEquals("00:22", text(v.durationLabel));
        // Slides load in number order, whatever order the folder lists them in.
        assertTrue(v.slidePaths.get(2).endsWith("slide_002.jpg") && v.slidePaths.get(10).endsWith("slide_0010.jpg"));
        assertEquals(View.INVISIBLE, v.playerPanel.getVisibility());
        // Robolectric ends a view animation after two frames: 100 ms frames keep the slideshow running.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        v.playPauseButton.performClick();
        idle(1000);
        // After 1 s of play the seek bar reads 1000, so its progress counts milliseconds.
        assertEquals(1000, v.slideSeekBar.getProgress());
        assertEquals("00:01", text(v.slideTimeLabel));
        v.playPauseButton.performClick();
        idle(1000);
        // While paused, the seek bar stays put even as the clock moves on.
        assertEquals(1000, v.slideSeekBar.getProgress());
    }

    @Test
    public void emptySlideFolderOpensAndPlays() {
        // Empties the folder that setup has just filled, for this test alone.
        PhotoScreensTest.emptyDir(StoragePaths.tempPhotosPath);
        VideoActivity empty = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // An empty folder gives a zero duration but still lets play start.
        assertEquals("00:00", text(empty.durationLabel));
        empty.playPauseButton.performClick();
        assertTrue(empty.playing);
    }

    @Test
    public void pickedAudioIsPreparedShownAndSeekable() throws Exception {
        File song = new File(StoragePaths.tempPhotosPath, "song.mp3");
        Files.write(song.toPath(), new byte[8]);
        // The faked MediaStore answers the audio query with one row holding the song's path and
        // title.
        PhotoScreensTest.Media.set(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {"_data", "title"}, new Object[] {song.getPath(), "Song"});
        v.findViewById(R.id.btn_video_add_audio).performClick();
        ShadowActivity.IntentForResult r = shadowOf(v).getNextStartedActivityForResult();
        // The picker is started for a result with request code 0.
        assertEquals(0, r.requestCode);
        // The picker is built from the very intent that VideoActivity sent.
        ChooseAudioActivity c = Robolectric.buildActivity(ChooseAudioActivity.class, r.intent).setup().get();
        // Lets the list lay out its rows before getChildAt is used.
        idle(0);
        View row = ((ListView) c.findViewById(R.id.list_audio)).getChildAt(0);
        assertEquals("Song", text(row));
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertTrue(c.isFinishing());

        // Registers a 5000 ms duration for the song's path, so the prepared player reports 5 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        shadowOf(v).receiveResult(r.intent, Activity.RESULT_OK, null);
        assertEquals("Song", text(v.titleLabel));
        assertEquals("00:05", text(v.totalTimeLabel));
        assertEquals(View.VISIBLE, v.playerPanel.getVisibility());
        // Moving the audio seek bar seeks the player; once the posted work runs, both the position
        // and the label read 2 s.
        v.audioSeekBar.setProgress(2000);
        idle(0);
        assertEquals(2000, v.player.getCurrentPosition());
        assertEquals("00:02", text(v.currentTimeLabel));
        v.hideControlsButton.performClick();
        assertEquals(View.INVISIBLE, v.playerPanel.getVisibility());
        // Hiding the controls also clears prepared.
        assertFalse(v.prepared);
    }

    @Test
    public void durationDialogOkAppliesAndCancelKeeps() {
        v.findViewById(R.id.btn_video_duration).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        View seconds = d.findViewById(R.id.txt_sec_val), minus = d.findViewById(R.id.img_dialog_minus), plus = d.findViewById(R.id.img_dialog_plus);
        // Two minus clicks from the default of two stop at one second, the lowest value the dialog
        // allows.
        minus.performClick();
        minus.performClick();
        assertEquals("1 Second", text(seconds));
        for (int i = 0; i < 3; i++) plus.performClick();
        assertEquals("4 Second", text(seconds));
        d.findViewById(R.id.txt_dialog_ok).performClick();
        assertFalse(d.isShowing());
        // OK applies four seconds: 11 slides times 4 gives 44 s.
        assertEquals("00:44", text(v.durationLabel));

        v.findViewById(R.id.btn_video_duration).performClick();
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.img_dialog_plus).performClick();
        d.findViewById(R.id.txt_dialog_cancel).performClick();
        assertFalse(d.isShowing());
        // Cancel discards the pending plus, so the value stays at 4.
        assertEquals(4, v.secondsPerSlide);
    }
}
