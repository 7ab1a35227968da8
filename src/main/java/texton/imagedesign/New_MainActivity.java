package texton.imagedesign;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import texton.imagedesign.AUtil.UnityAdsHelper;

// SKELETON: to be written (issue 5)
public class New_MainActivity extends AppCompatActivity {
    UnityAdsHelper adHelper;
    TextView titleLabel, subtitleLabel, seekBarText;
    EditText textInput1, textInput2;
    View shareButton;
    String selectedImagePath;

    Bitmap captureView(View view) { return null; }

    void saveImageToGallery(Bitmap bitmap, String name) {
    }

    static void shareImage(Context context, String name) {
    }

    void showColorPicker() {
    }
}
