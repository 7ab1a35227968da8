/*
 * Queries the media store once, when the screen is created, and lists the audio track titles in a
 * list view. loadTracks turns the cursor rows into Track objects, AudioAdapter shows their titles,
 * and each row's click listener is given the adapter and the row's position. Track carries only
 * the two columns that are read.
 */
package talletor.vidmaker;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the device's audio tracks. A tap stores the track in VideoActivity's static fields and
 * returns RESULT_OK (AudioChoiceClickListener); Back returns RESULT_CANCELED.
 */
public class ChooseAudioActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_audio);
        ((ListView)findViewById(R.id.list_audio)).setAdapter(new AudioAdapter(this, loadTracks()));
    }

    /**
     * Reads path (_data) and title of every track in MediaStore.Audio, sorted by title.
     */
    ArrayList<Track> loadTracks()
    {
        ArrayList<Track> tracks = new ArrayList<>();
        // Only the two columns read below are asked for.
        String[] projection = new String[] { "_data", "title" };
        // "title" as the sort order sorts the rows by title, ascending.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, "title");
        // A null cursor (no media provider) leaves the list empty.
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                Track track = new Track();
                // getColumnIndexOrThrow throws if the provider does not return a column, so a
                // missing column ends the screen's creation instead of giving an empty field.
                track.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                track.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                tracks.add(track);
            }
            // The cursor is closed only after the loop; the list holds copies of the strings, not
            // the cursor.
            cursor.close();
        }
        return tracks;
    }

    /**
     * Holds the track list it was given, without copying it, plus the activity that its row
     * listeners reach through the adapter.
     */
    class AudioAdapter extends BaseAdapter
    {
        ArrayList<Track> items;

        ChooseAudioActivity activity;

        AudioAdapter(ChooseAudioActivity activity, ArrayList<Track> items)
        {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getCount()
        {
            return this.items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            if (view == null) {
                // The whole inflated row is cast to a TextView below, so the root of row_audio
                // must be a TextView.
                view = LayoutInflater.from(this.activity).inflate(R.layout.row_audio, parent, false);
            }
            ((TextView)view).setText(this.items.get(position).title);
            // Rebound on each bind so a recycled row picks its current position.
            view.setOnClickListener(new AudioChoiceClickListener(this, position));
            return view;
        }
    }

    /**
     * Plain holder of a track's file path and title as read from the media store.
     */
    static class Track
    {
        String path;

        String title;
    }
}
