/*
 * Which picture the editor starts with depends on the "caller" extra, read once in onCreate. 1
 * starts a gallery pick whose result is matched in onActivityResult against
 * MenuActivity.pickerRequestCode, 3 decodes a file path, 4 loads a drawable id, and any other
 * value, including a missing extra, leaves the image empty. The listeners are given the activity
 * and reach the views stored in its fields. Saving and sharing go through ImageFiles, which gives
 * them the same folder.
 */
package texton.imagedesign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import texton.imagedesign.AUtil.UnityAdsHelper;
import top.defaults.colorpicker.ColorPickerPopup;

/**
 * The meme editor: a picture with a top and a bottom label whose text, size and colour the user
 * sets, saved and shared as a JPEG. The "caller" extra says where the picture comes from.
 */
public class New_MainActivity extends AppCompatActivity {
    UnityAdsHelper adHelper;
    TextView titleLabel, subtitleLabel, seekBarText;
    EditText textInput1, textInput2;
    View shareButton;
    // Name of the last saved meme; MemeShareListener shares it.
    String selectedImagePath;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meme);
        adHelper = new UnityAdsHelper();
        imageView = findViewById(R.id.image);
        titleLabel = findViewById(R.id.titleLabel);
        subtitleLabel = findViewById(R.id.subtitleLabel);
        textInput1 = findViewById(R.id.textInput1);
        textInput2 = findViewById(R.id.textInput2);
        seekBarText = findViewById(R.id.seekBarText);
        shareButton = findViewById(R.id.btn_share);

        findViewById(R.id.btn_apply).setOnClickListener(new MemeTextListener(this));
        ((SeekBar) findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new TextSizeListener(this));
        findViewById(R.id.btn_color).setOnClickListener(new MemeColorListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new MemeSaveListener(this));
        shareButton.setOnClickListener(new MemeShareListener(this));

        Intent intent = getIntent();
        // A missing extra gives 0, which matches no branch, so no picture is loaded.
        int caller = intent.getIntExtra("caller", 0);
        if (caller == 1) {
            // From the menu: the user picks the picture in the gallery (onActivityResult).
            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("image/*");
            // The static request code is read at this moment, and onActivityResult compares the
            // result with its value at that later time.
            startActivityForResult(pickIntent, MenuActivity.pickerRequestCode);
        } else if (caller == 3) {
            // From the collage's send: its cached JPEG.
            imageView.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("filepath")));
        } else if (caller == 4) {
            // From the templates: the template drawable.
            imageView.setImageResource(intent.getIntExtra("resId", 0));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the current picture as it is.
        if (requestCode == MenuActivity.pickerRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // try-with-resources closes the stream; openInputStream's FileNotFoundException is an
            // IOException, so it is caught below.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null for data it cannot decode, which clears the image.
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    Bitmap captureView(View view) {
        // This wrapper and the two that follow only forward to ImageFiles, in the same way as the
        // collage's wrappers.
        return ImageFiles.capture(view);
    }

    void saveImageToGallery(Bitmap bitmap, String name) {
        ImageFiles.saveToGallery(bitmap, name);
    }

    static void shareImage(Context context, String name) {
        ImageFiles.share(context, name);
    }

    void showColorPicker() {
        // The popup reports the chosen colour to a TextColorListener that holds this activity.
        new ColorPickerPopup(this).show(new TextColorListener(this));
    }
}
