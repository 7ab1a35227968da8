package texton.imagedesign;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: to be written (issue 5)
public class New_CollageWALIActivity extends AppCompatActivity {
    View collageLayout, shareButton;
    String currentPath;

    Bitmap captureView(View view) { return null; }

    void saveImageToGallery(Bitmap bitmap, String name) {
    }

    static void shareImage(Context context, String name) {
    }

    static String saveBitmapToCache(Context context, Bitmap bitmap, String name) { return null; }
}
