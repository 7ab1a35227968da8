/*
 * Shows a grid of the device's media-store images, most recently modified first, lets the user
 * toggle which ones are selected, and passes the chosen paths on. onCreate calls loadPhotos to
 * fill photoPaths, then builds a PhotoAdapter over that list, which tracks checked positions in
 * its own SparseBooleanArray. A click on a cell goes to a PickPhotoToggleListener built with the
 * adapter and the position. The next button's listener gets the activity. openSelectedPhotos sends
 * the checked paths in the "data" extra to SelectedPhotosActivity, or shows a toast when none is
 * checked. updateCountLabel writes the current count into the label.
 */
package talletor.vidmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class PickPhotosActivity extends Activity
{
    PhotoAdapter adapter;

    TextView countLabel;

    GridView photoGrid;

    ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Queries only the _data column, which holds each image's file path, sorted by date_modified
     * descending. managedQuery ties the cursor to the activity's lifecycle. Rows are appended to
     * photoPaths without clearing it first.
     */
    public void loadPhotos()
    {
        String[] projection = { "_data" };
        Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC");
        if (cursor != null)
        {
            for (int i = 0; i < cursor.getCount(); i++)
            {
                cursor.moveToPosition(i);
                try
                {
                    // If the column is missing, getColumnIndexOrThrow throws; that row is logged
                    // and skipped, and the loop goes on.
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    this.photoPaths.add(path);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public void openSelectedPhotos()
    {
        // Does nothing until onCreate has built the adapter.
        if (this.adapter != null)
        {
            ArrayList<String> selected = this.adapter.getSelectedPaths();
            if (selected.size() > 0)
            {
                Intent intent = new Intent(this, SelectedPhotosActivity.class);
                intent.putStringArrayListExtra("data", selected);
                startActivity(intent);
            }
            else
            {
                Toast.makeText(this, "Select at least one photo", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void updateCountLabel()
    {
        if (this.adapter != null)
        {
            // For example, three checked photos give "3 Selected".
            this.countLabel.setText(this.adapter.getSelectedCount() + " Selected");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pic);
        this.countLabel = findViewById(R.id.tv_photo_count);
        ImageView nextButton = findViewById(R.id.btn_photo_sel);
        this.photoGrid = findViewById(R.id.grid_video);
        loadPhotos();
        this.adapter = new PhotoAdapter(this, this, R.layout.row_photo, this.photoPaths);
        this.photoGrid.setAdapter(this.adapter);
        nextButton.setOnClickListener(new PickPhotosButtonListener(this));
    }

    /**
     * Child views of one grid cell, stored as that cell's tag.
     */
    static class PhotoHolder
    {
        ImageButton checkMark;

        ImageView photo;
    }

    public class PhotoAdapter extends ArrayAdapter<String>
    {
        LayoutInflater inflater = LayoutInflater.from(PickPhotosActivity.this);

        ArrayList<String> paths = new ArrayList<>();

        /**
         * Maps position to checked state. Positions never set read as false.
         */
        SparseBooleanArray checkedStates;

        PickPhotosActivity activity;

        public PhotoAdapter(PickPhotosActivity activity, Context context, int resource, ArrayList<String> paths)
        {
            super(context, resource, paths);
            this.activity = activity;
            // paths is the activity's photoPaths list, the same list handed to the ArrayAdapter
            // base.
            this.paths = paths;
            this.checkedStates = new SparseBooleanArray();
        }

        /**
         * Scans positions 0 to size minus 1, so any flag at or beyond the list size is ignored.
         * For example, checks at 0 and 2 in a list of 3 give 2.
         */
        public int getSelectedCount()
        {
            int count = 0;
            for (int i = 0; i < this.paths.size(); i++) {
                if (this.checkedStates.get(i)) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Returns the paths in grid order, not in the order they were tapped.
         */
        public ArrayList<String> getSelectedPaths()
        {
            ArrayList<String> selected = new ArrayList<>();
            for (int i = 0; i < this.paths.size(); i++) {
                if (this.checkedStates.get(i)) {
                    selected.add(this.paths.get(i));
                }
            }
            return selected;
        }

        @Override
        public int getCount()
        {
            return this.paths.size();
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            PhotoHolder holder;
            if (view == null)
            {
                // Inflated with no parent, so the layout params on row_photo's root are not
                // resolved against the grid.
                view = this.inflater.inflate(R.layout.row_photo, null);
                holder = new PhotoHolder();
                holder.photo = view.findViewById(R.id.image_preview);
                holder.checkMark = view.findViewById(R.id.check_mark);
                view.setTag(holder);
            }
            else
            {
                holder = (PhotoHolder)view.getTag();
            }
            // The path is prefixed to form a file URI for Picasso, and the placeholder shows until
            // the load finishes.
            RequestCreator requestCreator = Picasso.with(PickPhotosActivity.this).load("file:///" + this.paths.get(position));
            requestCreator.placeholder(R.drawable.place_holder);
            requestCreator.into(holder.photo);
            // A checked cell shows the mark and a translucent white tint from the color resource.
            // The else branch resets both, because a recycled view keeps its previous state.
            if (this.checkedStates.get(position))
            {
                holder.checkMark.setVisibility(View.VISIBLE);
                holder.photo.setColorFilter(PickPhotosActivity.this.getResources().getColor(R.color.transparent_white));
            }
            else
            {
                holder.checkMark.setVisibility(View.GONE);
                // A transparent filter clears the tint.
                holder.photo.setColorFilter(Color.TRANSPARENT);
            }
            // A fresh listener on each bind carries the current position.
            view.setOnClickListener(new PickPhotoToggleListener(this, position));
            return view;
        }
    }
}
