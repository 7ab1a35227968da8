/*
 * Chains slide animations: each animation end either stops on a re-animated slide, moves on to
 * index+1, or after the last slide optionally loops and then resets the player, play icon,
 * progress updater, seek bar and shown image. It shares all of this state with VideoActivity
 * through currentSlide, playing, slideBitmaps, player and handler.
 */
package talletor.vidmaker;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class SlideshowAnimationListener implements Animation.AnimationListener {
    final VideoActivity activity;
    final int index;
    final ImageView imageView;
    final boolean repeat;

    SlideshowAnimationListener(VideoActivity activity, int index, ImageView imageView, boolean repeat) {
        this.activity = activity;
        this.index = index;
        this.imageView = imageView;
        this.repeat = repeat;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // currentSlide equals index when the current slide was animated again, as a pause does, so
        // the chain stops here.
        if (activity.currentSlide == index) {
            activity.slideView.setVisibility(View.VISIBLE);
            if (activity.slideBitmaps.size() > 0) {
                // Shows the slide after the current one, which needs currentSlide+1 to be below
                // the list size.
                activity.slideView.setImageBitmap(activity.slideBitmaps.get(activity.currentSlide + 1));
                return;
            }
            return;
        }
        else if (activity.slideBitmaps.size() - 1 > index) {
            activity.currentSlide = index;
            activity.animateSlide(imageView, index + 1, repeat);
            return;
        } else {
            // Last slide reached: restart if looping, then reset the player state
            if (repeat) {
                activity.animateSlide(imageView, 0, repeat);
            }
            if (activity.player != null) {
                activity.player.pause();
                activity.player.seekTo(activity.playPosition);
            }
            activity.currentSlide = -1;
            activity.playing = false;
            activity.slideView.setVisibility(View.VISIBLE);
            activity.playPauseButton.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_play));
            // Stops the periodic seek bar updates before the bar is reset to 0.
            activity.handler.removeCallbacks(activity.progressUpdater);
            activity.slideSeekBar.setProgress(0);
            if (activity.slideBitmaps.size() > 0) {
                activity.slideView.setImageBitmap(activity.slideBitmaps.get(0));
            }
        }
    }
}
