/*
 * Wires the image designer's menu. The collage path checks for permission first:
 * MenuCollageListener calls requestCameraPermission, which either opens the collage at once or
 * waits for onRequestPermissionsResult. pickerRequestCode is static state shared with
 * New_MainActivity, which reads it both when starting the gallery pick and when matching the
 * result, and it stays 0 until something sets it.
 */
package texton.imagedesign;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import texton.imagedesign.AUtil.AdConfig;

/**
 * The image designer's menu: meme editor, templates and collage.
 */
public class MenuActivity extends AppCompatActivity {
    /**
     * Request code New_MainActivity uses for its gallery pick. MenuTemplateListener sets it to 2.
     */
    public static int pickerRequestCode;

    /**
     * Matched in onRequestPermissionsResult, so results for other request codes are ignored.
     */
    static final int CAMERA_PERMISSION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        findViewById(R.id.btn_meme).setOnClickListener(new MenuToMainListener(this));
        findViewById(R.id.btn_templates).setOnClickListener(new MenuTemplateListener(this));
        findViewById(R.id.btn_collage).setOnClickListener(new MenuCollageListener(this));
        // Loads the stored ad settings and asks the server for new ones; errors are dropped.
        AdConfig.fetchAdConfig(this);
    }

    /**
     * The collage takes its photos with the camera, so it opens only once CAMERA is granted.
     */
    void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCollage();
        } else {
            // The answer arrives later in onRequestPermissionsResult, not from this call.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal opens nothing.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCollage();
        }
    }

    private void openCollage() {
        // The menu stays on the back stack, so Back from the collage returns to it.
        startActivity(new Intent(this, New_CollageWALIActivity.class));
    }
}
