/*
 * Holds the meme editor and hands each click to its showColorPicker.
 */
package texton.imagedesign;

import android.view.View;

/**
 * This button opens the color picker for the meme labels.
 */
class MemeColorListener implements View.OnClickListener {
    final New_MainActivity memeActivity;

    MemeColorListener(New_MainActivity activity) {
        this.memeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        memeActivity.showColorPicker();
    }
}
