/*
 * Keeps the text size of both meme labels in step with a seek bar and shows the current value in
 * seekBarText.
 */
package texton.imagedesign;

import android.widget.SeekBar;

class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
    final New_MainActivity memeActivity;

    TextSizeListener(New_MainActivity activity) {
        this.memeActivity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setTextSize(float) takes scaled pixels, so the progress value is used as sp.
        memeActivity.titleLabel.setTextSize(progress);
        memeActivity.subtitleLabel.setTextSize(progress);
        // Values below 10 are pushed back to 10, and setProgress fires this callback again.
        // Dragging to 4 therefore sets size 4, then 10.
        if (seekBar.getProgress() < 10) {
            seekBar.setProgress(10);
        }
        memeActivity.seekBarText.setText(Integer.toString(seekBar.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // no-op
    }
}
