package texton.imagedesign;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: to be written (issue 5)
public class MenuActivity extends AppCompatActivity {
    public static int pickerRequestCode;

    void requestCameraPermission() {
    }
}
