/*
 * Robolectric tests that drive the app's screens on the JVM. They click views, feed activity
 * results and permission answers through shadows, and check the intents each screen starts next.
 * The helpers start an activity through its full lifecycle, check and take the next started
 * intent, write a small blank JPEG, read the width of a shown bitmap, and check that a share hands
 * on the saved file. Each screen tells the editor where it was opened from through the "caller"
 * extra: 1 from the menu's meme button, 3 with a collage file, 4 with a template resource.
 */
package texton.imagedesign;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageDesignerTest {
    /**
     * Supplies the files and cache folders that the helpers and assertions compare against.
     */
    final Application app = RuntimeEnvironment.getApplication();

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume and makes the views visible, so work done in
        // onCreate has already happened on return. The intent may be null when the screen needs no
        // extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity from, Class<?> screen) {
        // This removes the started intent from the shadow's record, so each intent can be checked
        // only once. If nothing was started it returns null, and the next line then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    File jpeg(int width) throws Exception {
        // The width is part of the name, so jpeg(30) and jpeg(40) write separate files.
        File file = new File(app.getFilesDir(), "in" + width + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the width is checked later. For example, jpeg(30) must show as a bitmap 30
            // pixels wide, so the editor is expected not to rescale a small picture.
            Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static int shownWidth(ImageView view) {
        // This throws ClassCastException if the view shows anything other than a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    static void assertShares(Activity from, File saved) {
        // The started intent carries the real send intent under EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(from).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // This also proves the file exists, because length() is 0 for a missing file.
        assertTrue(saved.length() > 0);
    }

    @Test
    public void menuOpensEditorTemplatesAndCollageOnceCameraGranted() {
        // An installed app has a signature; AdConfig's request reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0a1b")};
        MenuActivity menu = start(MenuActivity.class, null);
        menu.findViewById(R.id.btn_meme).performClick();
        assertEquals(1, next(menu, New_MainActivity.class).getIntExtra("caller", 0));
        menu.findViewById(R.id.btn_templates).performClick();
        // The templates button is expected to set this static request code to 2.
        assertEquals(2, MenuActivity.pickerRequestCode);
        next(menu, New_TemplateActivity.class);

        String[] camera = {Manifest.permission.CAMERA};
        menu.findViewById(R.id.btn_collage).performClick();
        assertArrayEquals(camera, shadowOf(menu).getLastRequestedPermission().requestedPermissions);
        int code = shadowOf(menu).getLastRequestedPermission().requestCode;
        // Clearing the record keeps earlier starts from failing the assertNull after the refusal.
        shadowOf(menu).clearNextStartedActivities();
        menu.onRequestPermissionsResult(code, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(menu).getNextStartedActivity());
        // The grant comes before the result so that the screen also sees the permission as held if
        // it checks it directly.
        shadowOf(app).grantPermissions(camera);
        menu.onRequestPermissionsResult(code, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        next(menu, New_CollageWALIActivity.class);
        // With the permission now held, a second tap opens the collage without asking again.
        menu.findViewById(R.id.btn_collage).performClick();
        next(menu, New_CollageWALIActivity.class);
    }

    @Test
    public void templateTapOpensEditorWithItsPicture() {
        New_TemplateActivity templates = start(New_TemplateActivity.class, null);
        RecyclerView list = templates.findViewById(R.id.recyclerView);
        // Four template rows are laid out, and row 2 is the third one.
        assertEquals(4, list.getChildCount());
        View row = list.getChildAt(2);
        assertEquals("Template Three", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Adding 10 to the row's origin puts the touch point inside the row.
        float x = row.getX() + 10, y = row.getY() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, so the pair counts as a tap and not a long
        // press.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent editor = next(templates, New_MainActivity.class);
        assertEquals(4, editor.getIntExtra("caller", 0));
        assertEquals(R.drawable.template_three, editor.getIntExtra("resId", 0));
    }

    @Test
    public void memeEditorShowsPickedPictureSetsLabelsSavesAndShares() throws Exception {
        New_MainActivity meme = start(New_MainActivity.class, new Intent(app, New_MainActivity.class).putExtra("caller", 1));
        // The share button stays hidden until something has been saved.
        assertEquals(View.GONE, meme.shareButton.getVisibility());
        // onCreate with caller 1 is expected to open the image picker straight away.
        IntentForResult pick = shadowOf(meme).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(MenuActivity.pickerRequestCode, pick.requestCode);
        // The picker's answer is the URI of a 30-pixel-wide JPEG.
        shadowOf(meme).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(30))));
        assertEquals(30, shownWidth(meme.findViewById(R.id.image)));

        meme.textInput1.setText("TOP");
        meme.textInput2.setText("BOTTOM");
        meme.findViewById(R.id.btn_apply).performClick();
        assertEquals("TOP", meme.titleLabel.getText().toString());
        assertEquals("BOTTOM", meme.subtitleLabel.getText().toString());
        ((SeekBar) meme.findViewById(R.id.seekBar)).setProgress(4);
        assertEquals(10f, meme.subtitleLabel.getTextSize(), 0.01);
        assertEquals("10", meme.seekBarText.getText().toString());
        meme.findViewById(R.id.btn_color).performClick();
        // The dialog's view is the stub picker's swatch row, so child 2 is its third colour. The
        // test reads the colour from the swatch instead of fixing it.
        View swatch = ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(2);
        swatch.performClick();
        int color = ((ColorDrawable) swatch.getBackground()).getColor();
        assertEquals(color, meme.titleLabel.getCurrentTextColor());
        assertEquals(color, meme.subtitleLabel.getCurrentTextColor());

        meme.findViewById(R.id.btn_save).performClick();
        // Only the file name is kept, as "meme", digits, then ".jpeg". The file itself lives in
        // the pictures folder.
        assertTrue(meme.selectedImagePath.matches("meme\\d+\\.jpeg"));
        assertEquals(View.VISIBLE, meme.shareButton.getVisibility());
        meme.shareButton.performClick();
        assertShares(meme, new File(ImageFiles.picturesFolder(), meme.selectedImagePath));
    }

    @Test
    public void memeEditorShowsCollageFileOrTemplate() throws Exception {
        Intent intent = new Intent(app, New_MainActivity.class);
        // The same Intent is reused, so the second start still carries this filepath; its caller 4
        // then selects the template.
        New_MainActivity meme = start(New_MainActivity.class, intent.putExtra("caller", 3).putExtra("filepath", jpeg(40).getPath()));
        assertEquals(40, shownWidth(meme.imageView));
        meme = start(New_MainActivity.class, intent.putExtra("caller", 4).putExtra("resId", R.drawable.template_two));
        // This checks the drawable was built from that resource, not just that something is shown.
        assertEquals(R.drawable.template_two, shadowOf(meme.imageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void collageFillsCellsFromCameraSavesSharesAndSends() {
        New_CollageWALIActivity collage = start(New_CollageWALIActivity.class, null);
        assertEquals(View.GONE, collage.shareButton.getVisibility());
        Bitmap photo = Bitmap.createBitmap(12, 9, Bitmap.Config.ARGB_8888);
        for (int id : new int[]{R.id.cell1, R.id.cell2, R.id.cell3}) {
            ImageView cell = collage.findViewById(id);
            cell.performClick();
            IntentForResult shot = shadowOf(collage).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
            // The camera result carries the photo bitmap under "data". assertSame then requires
            // that same object to be shown.
            shadowOf(collage).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
            assertSame(photo, ((BitmapDrawable) cell.getDrawable()).getBitmap());
        }

        collage.findViewById(R.id.btn_save).performClick();
        // Saved collages are named after the app name followed by digits.
        assertTrue(collage.currentPath.matches(collage.getString(R.string.app_name) + "\\d+\\.jpeg"));
        assertEquals(View.VISIBLE, collage.shareButton.getVisibility());
        collage.shareButton.performClick();
        assertShares(collage, new File(ImageFiles.picturesFolder(), collage.currentPath));

        collage.findViewById(R.id.btn_send).performClick();
        Intent editor = next(collage, New_MainActivity.class);
        assertEquals(3, editor.getIntExtra("caller", 0));
        File cached = new File(editor.getStringExtra("filepath"));
        // The send button writes the collage into the cache folder and passes that file's path to
        // the editor.
        assertEquals(app.getCacheDir(), cached.getParentFile());
        assertTrue(cached.length() > 0);
    }
}
