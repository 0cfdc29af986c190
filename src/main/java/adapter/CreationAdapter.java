/*
 * Feeds image file paths to a grid, one fixed-height, center-cropped cell per path, with Glide
 * loading each path into its cell.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The grid of saved creations: one cell per picture path, showing that picture.
 */
public class CreationAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept by reference, not copied, so the caller's list and its later changes are what the grid
     * shows.
     */
    ArrayList<String> paths;

    public CreationAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells keep their size and scale type, so only new ones are set up; Glide then
        // replaces the old picture.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // 120 dp in pixels, so at density 2.0 each cell is 240 px tall.
            int size = (int) (120 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(context).load(paths.get(position)).into(imageView);
        return imageView;
    }
}
