/*
 * Fills three photo cells from the camera and passes the finished collage on. Each cell's listener
 * starts the camera with the cell's index as the request code, and onActivityResult puts the
 * returned picture into that cell. The wrappers below give the save, share and send listeners one
 * place to reach ImageFiles and the cache. currentPath links a save to the share that follows it.
 */
package texton.imagedesign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * The collage: a frame of photo cells, each filled by a camera shot, saved, shared or sent to the
 * meme editor.
 */
public class New_CollageWALIActivity extends AppCompatActivity {
    View collageLayout, shareButton;
    // Name of the last saved collage; CollageShareListener shares it.
    String currentPath;
    ImageView[] cells;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        collageLayout = findViewById(R.id.relativeLayout);
        // The array order sets each cell's index: cell1 is 0, cell2 is 1 and cell3 is 2, and these
        // are the request codes used.
        cells = new ImageView[]{findViewById(R.id.cell1), findViewById(R.id.cell2), findViewById(R.id.cell3)};
        for (int i = 0; i < cells.length; i++) {
            cells[i].setOnClickListener(new CollageCellListener(this, i));
        }
        findViewById(R.id.btn_save).setOnClickListener(new CollageSaveListener(this));
        shareButton = findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new CollageShareListener(this));
        findViewById(R.id.btn_send).setOnClickListener(new CollageSendListener(this));
    }

    /**
     * The request code is the cell's index; the camera returns a small picture in the "data" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot changes nothing, and request codes past the last cell are ignored.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null && requestCode < cells.length) {
            cells[requestCode].setImageBitmap((Bitmap) data.getExtras().get("data"));
        }
    }

    Bitmap captureView(View view) {
        // This wrapper and the two that follow only forward to ImageFiles, so they behave exactly
        // as its methods do.
        return ImageFiles.capture(view);
    }

    void saveImageToGallery(Bitmap bitmap, String name) {
        ImageFiles.saveToGallery(bitmap, name);
    }

    static void shareImage(Context context, String name) {
        ImageFiles.share(context, name);
    }

    /**
     * Writes the JPEG into the app's cache folder and returns its path.
     */
    static String saveBitmapToCache(Context context, Bitmap bitmap, String name) {
        // A file in the app's private cache folder; the same name replaces the earlier file.
        File file = new File(context.getCacheDir(), name);
        ImageFiles.writeJpeg(bitmap, file);
        return file.getAbsolutePath();
    }
}
