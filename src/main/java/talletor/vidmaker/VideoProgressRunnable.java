/*
 * Adds 100 to the seek bar every 100 ms and reposts itself, so the progress tracks elapsed
 * milliseconds until the handler callbacks are removed.
 */
package talletor.vidmaker;

import android.widget.SeekBar;

class VideoProgressRunnable implements Runnable {
    final VideoActivity activity;

    VideoProgressRunnable(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SeekBar seekBar = activity.slideSeekBar;
        seekBar.setProgress(seekBar.getProgress() + 100);
        activity.handler.postDelayed(this, 100L);
    }
}
