/*
 * Applies each picked color to both meme labels at once. Intermediate onColor updates are ignored,
 * so the labels change only on onColorPicked.
 */
package texton.imagedesign;

import top.defaults.colorpicker.ColorPickerObserver;

class TextColorListener implements ColorPickerObserver {
    final New_MainActivity memeActivity;

    TextColorListener(New_MainActivity activity) {
        this.memeActivity = activity;
    }

    @Override
    public void onColorPicked(int color) {
        memeActivity.titleLabel.setTextColor(color);
        memeActivity.subtitleLabel.setTextColor(color);
    }

    @Override
    public void onColor(int color, boolean fromUser) {
        // no-op
    }
}
