package talletor.vidmaker;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

class VideoSaveListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoSaveListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Disabling the button blocks repeat taps while a save is in progress.
        view.setEnabled(false);
        // The name uses the default locale: day, short month name, then 24-hour time.
        activity.pendingPath = "movie" + new SimpleDateFormat("ddMMM HH-mm-ss").format(new Date());
        VideoRenderer.createSlideshowVideo(activity);
        activity.helper.showUnityAd(activity);
    }
}
