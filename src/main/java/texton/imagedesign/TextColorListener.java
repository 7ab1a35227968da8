package texton.imagedesign;

class TextColorListener implements top.defaults.colorpicker.i_2.b_2 {
    final New_MainActivity memeActivity;

    TextColorListener(New_MainActivity activity) {
        this.memeActivity = activity;
    }

    /**
     * The picked color goes to both labels at once. The two-argument callback is ignored.
     */
    @Override
    public void a(int color) {
        memeActivity.titleLabel.setTextColor(color);
        memeActivity.subtitleLabel.setTextColor(color);
    }

    @Override
    public void a(int color, boolean increment) {
        // no-op
    }
}
