/*
 * Robolectric tests of the two saved-video screens: ShowVideoActivity for a single file, and
 * MyVideoActivity, which lists the movie folder. Both screens hand playback and sharing to other
 * apps through intents, which the tests read from the shadow's started-activity queue. Deleting
 * from the list goes through a confirm dialog.
 */
package talletor.vidmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static talletor.vidmaker.PhotoScreensTest.opened;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedVideoScreensTest {
    /**
     * Sharing goes through a chooser, so the send intent is read from the chooser's EXTRA_INTENT,
     * and the file is expected as a file Uri in EXTRA_STREAM.
     */
    static void assertSharesFile(Intent chooser, File f) {
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(f), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void showPlaysSharesRatesAndBackOpensMain() throws Exception {
        // The movie folder is emptied first so the screen sees only this file.
        File movie = new File(PhotoScreensTest.emptyDir(StoragePaths.moviePath), "movie1.mp4");
        Files.write(movie.toPath(), new byte[16]);
        ShowVideoActivity a = Robolectric.buildActivity(ShowVideoActivity.class, new Intent().putExtra("path", movie.getPath())).setup().get();
        a.findViewById(R.id.btn_play_vid).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // Playback is handed to a viewer app, with the movie path as the data URI and an mp4 type.
        assertEquals(movie.getPath(), play.getData().getPath());
        assertEquals("video/mp4", play.getType());
        a.findViewById(R.id.btn_share_vid).performClick();
        assertSharesFile(shadowOf(a).getNextStartedActivity(), movie);
        a.findViewById(R.id.btn_rate_vid).performClick();
        // Rate opens the store listing for the app's own package.
        assertEquals("market://details?id=talletor.vidmaker", shadowOf(a).getNextStartedActivity().getDataString());
        a.onBackPressed();
        opened(a, MainActivity.class);
    }

    @Test
    public void myVideoRowPlaysSharesAndDeletesItsFile() throws Exception {
        File dir = PhotoScreensTest.emptyDir(StoragePaths.moviePath);
        for (String n : new String[] {"a.mp4", "b.mp4"}) Files.write(new File(dir, n).toPath(), new byte[16]);
        MyVideoActivity a = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        VideoScreensTest.idle(0);
        ListView list = a.findViewById(R.id.list_video);
        // Two files give two rows.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        // The expected file comes from the activity's own list, because File.list returns names in
        // no fixed order.
        File file = new File(a.videoPaths.get(1));
        row.findViewById(R.id.frame_video).performClick();
        assertEquals(file.getPath(), opened(a, ShowVideoActivity.class).getStringExtra("path"));
        row.findViewById(R.id.btn_share).performClick();
        assertSharesFile(shadowOf(a).getNextStartedActivity(), file);

        row.findViewById(R.id.btn_delete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps the file.
        d.findViewById(R.id.txt_dialog_cancel).performClick();
        assertFalse(d.isShowing());
        assertTrue(file.exists());
        row.findViewById(R.id.btn_delete).performClick();
        // OK deletes the file and removes its row from the adapter, which leaves one row.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_ok).performClick();
        assertFalse(file.exists());
        assertEquals(1, list.getAdapter().getCount());
        a.onBackPressed();
        opened(a, MainActivity.class);
    }
}
