/*
 * Closes the given Adshow activity when run; Adshow posts it with a two-second delay.
 */
package texton.imagedesign.AUtil;

class FinishAdRunnable implements Runnable {
    final Adshow adshow;

    FinishAdRunnable(Adshow adshow) {
        this.adshow = adshow;
    }

    @Override
    public void run() {
        adshow.finish();
    }
}
