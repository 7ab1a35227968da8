/*
 * Wires the home screen's buttons. The two text views open their screens through
 * OpenScreenListener, which holds only the class of the screen to start. The two pictures get
 * listeners that are given the text view instead of a class, so each screen is named in one place
 * only.
 */
package talletor.vidmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: "Create Video" opens the photo picker, "My Videos" the saved videos, and the
 * designer button the image designer. Each picture passes its click on to the text beside it.
 */
public class MainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView createText = findViewById(R.id.txt_create_video);
        TextView myVideosText = findViewById(R.id.txt_my_videos);
        // One listener per target screen, each holding just the class it starts.
        createText.setOnClickListener(new OpenScreenListener(PickPhotosActivity.class));
        myVideosText.setOnClickListener(new OpenScreenListener(MyVideoActivity.class));
        findViewById(R.id.img_create_video).setOnClickListener(new MainTextRelayClickListener(this, createText));
        findViewById(R.id.img_my_videos).setOnClickListener(new MainTextForwardClickListener(this, myVideosText));
        findViewById(R.id.btn_image_designer).setOnClickListener(new MainMenuClickListener(this));
    }

    /**
     * An inner class, so that it can start the screen from MainActivity.this.
     */
    class OpenScreenListener implements View.OnClickListener
    {
        final Class<?> screen;

        OpenScreenListener(Class<?> screen)
        {
            this.screen = screen;
        }

        @Override
        public void onClick(View view)
        {
            // MainActivity stays on the back stack, so Back from the picker returns here.
            MainActivity.this.startActivity(new Intent(MainActivity.this, this.screen));
        }
    }
}
