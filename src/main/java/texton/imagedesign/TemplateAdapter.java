/*
 * Binds parallel arrays of titles and image resource IDs to RecyclerView rows inflated from
 * new_list_item, each row showing a circular image and a title.
 */
package texton.imagedesign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {

    /**
     * titles and images are read at the same position, so images needs at least as many entries as
     * titles. getItemCount counts only titles, and a shorter images array throws
     * ArrayIndexOutOfBoundsException during binding.
     */
    public String[] titles;
    public int[] images;



    public TemplateAdapter(String[] titles,int[] images){
        this.titles = titles;
        this.images = images;
    }

    // Holds the views for adding it to image and text

    public class TemplateViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up once per holder, so binding only has to set their content.
         */
        CircleImageView imageView;
        TextView titleView;

        public TemplateViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.img);
        }
    }

    // Binds views

    @Override
    public void onBindViewHolder(TemplateAdapter.TemplateViewHolder holder, int position) {
        String title = titles[position];
        int image = images[position];

        holder.titleView.setText(title);
        // The int is a drawable resource ID shown in the CircleImageView.
        holder.imageView.setImageResource(image);
    }

    // Inflates the views from the XML layout

    @Override
    public TemplateAdapter.TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the new_list_item layout for each row
        View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_list_item, parent, false);

        return new TemplateViewHolder(photoView);
    }

    @Override
    public int getItemCount() {
        // An empty titles array shows no rows; the length of images is not considered.
        return titles.length;
    }


}
