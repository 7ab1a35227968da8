package talletor.vidmaker;

import android.app.Activity;

import java.util.ArrayList;

// SKELETON: to be written (issue 3)
public class ChooseAudioActivity extends Activity {
    class AudioAdapter {
        ArrayList<Track> items = new ArrayList<>();
        ChooseAudioActivity activity;
    }

    static class Track {
        String path;
        String title;
    }
}
