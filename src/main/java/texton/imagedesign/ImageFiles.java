/*
 * Static helpers: capture draws a view into a bitmap, writeJpeg and saveToGallery store it, and
 * share sends a stored file by name. Saving and sharing both resolve the name inside
 * picturesFolder, so a share finds the file only when it uses the same name as the save; share
 * does not check that the file exists.
 */
package texton.imagedesign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The capture, save and share steps the meme editor and the collage share.
 */
final class ImageFiles {
    /**
     * Only static helpers, so no instance is ever made.
     */
    private ImageFiles() {
    }

    /**
     * The one pictures folder both screens save into and share from.
     */
    static File picturesFolder() {
        // An "ImageDesign" folder under the shared public Pictures directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ImageDesign");
    }

    /**
     * Draws the view on white into a new bitmap of its size (at least 1 x 1, as createBitmap needs).
     */
    static Bitmap capture(View view) {
        // A view with no size yet, for example one not laid out, still gives a 1 × 1 white bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes down first because JPEG has no alpha, so transparent parts of the view come
        // out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG, making the folder if needed. A failed write is only logged.
     */
    static void writeJpeg(Bitmap bitmap, File file) {
        // The file always has a parent here, since callers build it inside a folder.
        file.getParentFile().mkdirs();
        // FileOutputStream replaces an existing file of the same name.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100, the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static void saveToGallery(Bitmap bitmap, String name) {
        writeJpeg(bitmap, new File(picturesFolder(), name));
    }

    /**
     * Sends the saved picture of that name through the share chooser.
     */
    static void share(Context context, String name) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        // The Uri is built from the name alone and points at the file in picturesFolder.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picturesFolder(), name)));
        context.startActivity(Intent.createChooser(shareIntent, "Share image"));
    }
}
