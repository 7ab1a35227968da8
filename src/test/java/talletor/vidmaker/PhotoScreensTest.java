/*
 * Robolectric tests of the photo path. Photos are picked from a faked MediaStore, the selection
 * passes through SelectedPhotosActivity, and ArrangePhotosActivity writes equal-size slides into
 * the temp folder before opening VideoActivity. Shared helpers write small JPEGs, clear folders
 * and check the next started activity, and the other test classes reuse them statically. Source
 * pictures are written to the parent of StoragePaths.tempPhotosPath, so they sit beside the slide
 * folder.
 */
package talletor.vidmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import java.io.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {
    /** The device's MediaStore: answers queries on uri with rows. */
    public static class Media extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself; set writes these
         * fields and query reads them back.
         */
        static Uri uri;
        static MatrixCursor rows;
        static void set(Uri u, String[] cols, Object[]... r) {
            // Registers the provider under the "media" authority that MediaStore content URIs use,
            // so activities that query MediaStore reach this class.
            Robolectric.setupContentProvider(Media.class, "media");
            uri = u;
            rows = new MatrixCursor(cols);
            for (Object[] row : r) rows.addRow(row);
        }
        public boolean onCreate() { return true; }
        /**
         * Any URI other than the one last passed to set gives null, so a screen that queries a
         * different media table sees no cursor.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return u.equals(uri) ? rows : null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Writes a w x h JPEG to f and returns its path. */
    static String jpeg(File f, int w, int h) throws IOException {
        // Parent folders are made first, because the picture folders may not exist on a fresh test
        // run.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A new ARGB bitmap is all zero pixels; only its width and height matter to the tests.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    /** The dir at path, made if missing and emptied of what earlier tests left there. */
    static File emptyDir(String path) {
        File d = new File(path);
        d.mkdirs();
        // Only files directly inside are removed; File.delete leaves any non-empty subfolder in
        // place.
        for (File f : d.listFiles()) f.delete();
        return d;
    }

    /** Asserts that a's next started activity is c and returns its intent. */
    static Intent opened(Activity a, Class<?> c) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // start. A null result throws on getComponent, which fails the test.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * The parent of the slide folder, where source photos are written so that they never count as
     * slides.
     */
    static final File DIR = new File(StoragePaths.tempPhotosPath).getParentFile();

    @Test
    public void pickTogglesPhotosAndNextSendsSelection() throws Exception {
        // Two sources, so the second grid cell holds a different path than the first.
        String p0 = jpeg(new File(DIR, "a.jpg"), 8, 8), p1 = jpeg(new File(DIR, "b.jpg"), 8, 8);
        Media.set(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {"_data"}, new Object[] {p0}, new Object[] {p1});
        PickPhotosActivity a = Robolectric.buildActivity(PickPhotosActivity.class).setup().get();
        View next = a.findViewById(R.id.btn_photo_sel);
        next.performClick();
        // With nothing chosen, Next only shows a toast and starts nothing.
        assertEquals("Select at least one photo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Runs pending main-looper work so the grid lays out its cells before getChildAt is used.
        VideoScreensTest.idle(0);
        View cell = ((GridView) a.findViewById(R.id.grid_video)).getChildAt(1);
        cell.performClick();
        // Cell 1 is the second cursor row, p1.
        assertEquals("1 Selected", VideoScreensTest.text(a.countLabel));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.check_mark).getVisibility());
        next.performClick();
        // The extra holds only the tapped path, p1.
        assertEquals(Arrays.asList(p1), opened(a, SelectedPhotosActivity.class).getStringArrayListExtra("data"));
        // A second tap on the same cell clears the selection again.
        cell.performClick();
        assertEquals("0 Selected", VideoScreensTest.text(a.countLabel));
    }

    @Test
    public void selectedNextPassesListToArrangeAndBackOpensMain() throws Exception {
        ArrayList<String> data = new ArrayList<>(Arrays.asList(jpeg(new File(DIR, "a.jpg"), 8, 8)));
        SelectedPhotosActivity a = Robolectric.buildActivity(SelectedPhotosActivity.class, new Intent().putStringArrayListExtra("data", data)).setup().get();
        a.findViewById(R.id.btn_photo_sel).performClick();
        // The list is passed on unchanged, and the selection screen closes itself.
        assertEquals(data, opened(a, ArrangePhotosActivity.class).getStringArrayListExtra("data"));
        assertTrue(a.isFinishing());
        a.onBackPressed();
        // Back explicitly starts MainActivity instead of only returning.
        opened(a, MainActivity.class);
    }

    @Test
    public void arrangeBoxesSetCacheAndNextWritesEqualSlides() throws Exception {
        // A leftover slide from an earlier run goes in first; the sorted listing below proves that
        // Next replaced it.
        File temp = emptyDir(StoragePaths.tempPhotosPath);
        jpeg(new File(temp, "slide_009.jpg"), 8, 8);
        // A 200x50 and a 30x90 source, so that pictures of different shapes must both come out at
        // 640x480.
        ArrayList<String> data = new ArrayList<>(Arrays.asList(jpeg(new File(DIR, "wide.jpg"), 200, 50), jpeg(new File(DIR, "tall.jpg"), 30, 90)));
        ArrangePhotosActivity a = Robolectric.buildActivity(ArrangePhotosActivity.class, new Intent().putStringArrayListExtra("data", data)).setup().get();
        CheckBox on = a.findViewById(R.id.chk_cache_on), off = a.findViewById(R.id.chk_cache_off);
        // Caching starts switched off.
        assertTrue(off.isChecked() && !on.isChecked() && !a.cacheEnabled);
        on.performClick();
        assertTrue(on.isChecked() && !off.isChecked() && a.cacheEnabled);
        on.performClick(); // unchecking the checked box keeps it checked
        assertTrue(on.isChecked() && a.cacheEnabled);
        off.performClick();
        assertTrue(off.isChecked() && !on.isChecked() && !a.cacheEnabled);

        // Next writes one slide per source, numbered from 000 in list order.
        a.findViewById(R.id.btn_photo_sel).performClick();
        String[] slides = temp.list();
        Arrays.sort(slides);
        assertEquals("[slide_000.jpg, slide_001.jpg]", Arrays.toString(slides));
        for (String n : slides) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Decodes only the header, which is enough to read the size.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(new File(temp, n).getPath(), o);
            assertEquals("640x480", o.outWidth + "x" + o.outHeight);
        }
        opened(a, VideoActivity.class);

        // Without a data extra, Next starts nothing.
        ArrangePhotosActivity empty = Robolectric.buildActivity(ArrangePhotosActivity.class).setup().get();
        empty.findViewById(R.id.btn_photo_sel).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());
    }
}
