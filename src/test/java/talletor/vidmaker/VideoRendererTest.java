/*
 * End-to-end tests of VideoActivity's save, which runs off the main thread and reports back on it.
 * saveAndWait clicks save, then alternates real sleeps with main-looper idling until an activity
 * starts or a toast appears. The first test builds three solid-colour slides and a WAV track, sets
 * three seconds per slide, and checks the written MP4 with jcodec's demuxer. The second test
 * checks that a missing slide folder ends in a toast.
 */
package talletor.vidmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoRendererTest {
    static Intent saveAndWait(VideoActivity a) throws Exception {
        a.findViewById(R.id.btn_photo_sel).performClick();
        // Up to 1200 rounds of 50 ms, about a minute, before the save counts as stuck.
        for (int i = 0; i < 1200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            // Returns null when the save ended with a toast and no started activity.
            if (next != null || ShadowToast.getLatestToast() != null) return next;
        }
        throw new AssertionError("save did not end");
    }

    @Test
    public void saveWritesMp4OfSlidesWithCutTrackAndOpensShowVideo() throws Exception {
        File dir = PhotoScreensTest.emptyDir(StoragePaths.tempPhotosPath);
        Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            // Opaque, with blue at full and red rising by 0x50 per slide: slide 0 is 0xFF0000FF
            // and slide 2 is 0xFFA000FF, so every frame differs.
            bmp.eraseColor(0xFF000000 | (i * 0x500000 + 0xFF));
            try (FileOutputStream o = new FileOutputStream(new File(dir, "slide_00" + i + ".jpg"))) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, o);
            }
        }
        // A 12 s, 8 kHz 16-bit mono sine WAV, longer than the 9 s video.
        int n = 8000 * 12;
        // 44 header bytes plus two bytes per sample; the RIFF size, 36 + 2n, is the file length
        // minus the 8 bytes of the RIFF tag and size field.
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        // Format 1 is PCM with one channel; the byte rate 16000 is 8000 samples times 2 bytes, and
        // the block align of 2 is one 16-bit sample.
        wav.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * n);
        // Amplitude 8000 out of 32767; i / 9.0 completes one cycle about every 56.5 samples,
        // roughly 141 Hz at 8 kHz.
        for (int i = 0; i < n; i++) wav.putShort((short) (8000 * Math.sin(i / 9.0)));
        File track = new File(dir.getParentFile(), "tone.wav");
        try (FileOutputStream o = new FileOutputStream(track)) {
            o.write(wav.array());
        }
        // Robolectric's MediaPlayer does not decode files, so the track's 12000 ms duration is
        // registered for its path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(12000, 0));

        VideoActivity a = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // The default is two seconds per slide and one plus makes three, so three slides give the
        // 9 s video checked below.
        a.findViewById(R.id.btn_video_duration).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.img_dialog_plus).performClick();
        d.findViewById(R.id.txt_dialog_ok).performClick();
        a.findViewById(R.id.btn_video_add_audio).performClick();
        // The track is set through the static fields VideoActivity reads, then the picker's result
        // is delivered as OK.
        VideoActivity.audioPath = track.getPath();
        VideoActivity.songTitle = "Tone";
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);

        Intent next = saveAndWait(a);
        assertEquals(ShowVideoActivity.class.getName(), next.getComponent().getClassName());
        // The output file is moviePath, then the activity's pendingPath, then .mp4.
        File mp4 = new File(StoragePaths.moviePath + a.pendingPath + ".mp4");
        assertEquals(mp4.getAbsolutePath(), next.getStringExtra("path"));
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(mp4));
        assertEquals(9.0, demuxer.getVideoTrack().getMeta().getTotalDuration(), 0.01);
        // The 12 s track must come out cut to the 9 s of video, within 0.15 s.
        assertEquals(9.0, demuxer.getAudioTracks().get(0).getMeta().getTotalDuration(), 0.15);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveWithoutSlidesToastsAndEnablesSaveAgain() throws Exception {
        File dir = new File(StoragePaths.tempPhotosPath);
        // The slide folder is removed entirely, files first, because File.delete does not remove a
        // non-empty folder.
        if (dir.exists()) for (File f : dir.listFiles()) f.delete();
        dir.delete();
        VideoActivity a = Robolectric.buildActivity(VideoActivity.class).setup().get();

        assertNull(saveAndWait(a));
        assertEquals("Video could not be saved", ShadowToast.getTextOfLatestToast());
        // Save is enabled again after the failure, and no MP4 is left under the pending name.
        assertTrue(a.findViewById(R.id.btn_photo_sel).isEnabled());
        assertFalse(new File(StoragePaths.moviePath + a.pendingPath + ".mp4").exists());
    }
}
