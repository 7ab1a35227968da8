package talletor.vidmaker;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;

class VideoPlayPauseListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoPlayPauseListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoActivity videoActivity = activity;
        // adShown serves as the playing flag: true means pause, false means play.
        if (videoActivity.adShown) {
            VideoActivity videoActivity2 = activity;
            // Re-animates the current slide with repeat off. SlideshowAnimationListener sees index
            // == currentSlide and stops the chain there.
            videoActivity2.animateSlide(videoActivity2.slideView, videoActivity2.currentSlide, false);
            activity.handler.removeCallbacks(activity.progressUpdater);
            MediaPlayer mediaPlayer = activity.player;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // Saves the player position in milliseconds before pausing.
                VideoActivity.maxSlideSeconds = activity.player.getCurrentPosition();
                activity.player.pause();
            }
            VideoActivity videoActivity3 = activity;
            videoActivity3.backButton.setImageBitmap(BitmapFactory.decodeResource(videoActivity3.getResources(), R.drawable.ic_play));
            activity.adShown = false;
            return;
        }
        videoActivity.backButton.setImageBitmap(BitmapFactory.decodeResource(videoActivity.getResources(), R.drawable.ic_pause));
        VideoActivity videoActivity4 = activity;
        // The player starts only once it is prepared; the slides run either way.
        if (videoActivity4.prepared) {
            MediaPlayer mediaPlayer2 = videoActivity4.player;
            if (mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
        }
        VideoActivity videoActivity5 = activity;
        if (videoActivity5.slideBitmaps.size() > 0) {
            videoActivity5.slideView.setImageBitmap(videoActivity5.slideBitmaps.get(0));
        }
        VideoActivity videoActivity6 = activity;
        // After a finished run currentSlide is -1, so this starts at slide 0. After a pause it
        // resumes at the next slide.
        videoActivity6.animateSlide(videoActivity6.slideView, videoActivity6.currentSlide + 1, false);
        // Restarts the seek bar ticks that the pause branch removed.
        activity.handler.postDelayed(activity.progressUpdater, 100L);
        activity.adShown = true;
    }
}
