/*
 * Copies the two text inputs into the title and subtitle labels, then clears the inputs so the
 * next entry starts empty; an empty input blanks its label.
 */
package texton.imagedesign;

import android.view.View;

class MemeTextListener implements View.OnClickListener {
    final New_MainActivity memeActivity;

    MemeTextListener(New_MainActivity activity) {
        this.memeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        memeActivity.titleLabel.setText(memeActivity.textInput1.getText().toString());
        memeActivity.subtitleLabel.setText(memeActivity.textInput2.getText().toString());

        memeActivity.textInput1.setText("");
        memeActivity.textInput2.setText("");
    }
}
