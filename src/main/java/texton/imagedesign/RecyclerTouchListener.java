/*
 * Routes row gestures in a RecyclerView to a ClickListener. onInterceptTouchEvent feeds every
 * event to a GestureDetector built around RowGestureListener and reports taps itself, while long
 * presses are reported from inside RowGestureListener. Both paths look up the row under the touch
 * point and pass on that row's adapter position.
 */
package texton.imagedesign;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView's rows into ClickListener calls with the row's
 * view and adapter position. Touches are never consumed, so scrolling still works.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public interface ClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Shared between the constructor and onInterceptTouchEvent; it must see the whole event
     * stream, including each down event, to recognise both taps and long presses.
     */
    final GestureDetector gestureDetector;
    final ClickListener clickListener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
        this.clickListener = clickListener;
        this.gestureDetector = new GestureDetector(context, new RowGestureListener(recyclerView, clickListener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Looked up before the detector runs; a touch on empty space gives null, and then no click
        // is sent.
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // The detector sees every event; it reports a tap on the up event of one.
        if (gestureDetector.onTouchEvent(event) && child != null) {
            // getChildAdapterPosition can give RecyclerView.NO_POSITION for a row whose data has
            // just changed, and the listener receives that value unchecked.
            clickListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // no-op
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // no-op
    }
}
