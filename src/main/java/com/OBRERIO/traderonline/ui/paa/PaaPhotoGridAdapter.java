/*
 * Adapts a list of photo URL strings into grid cells; the string "default" marks an empty slot
 * that shows an add icon. Each bind sets up a cell as filled or empty and attaches click,
 * long-press and drag listeners. Those listeners pass user actions to the hosting Context when it
 * implements ImageOnClickListener. Tapping an empty cell asks to select an image, and the delete
 * icon asks to remove one. Long-pressing a filled cell and dropping it on another filled cell asks
 * to move it. A filled cell's tag, "Filled-" plus its position, carries the index through the
 * drag's ClipData.
 */
package com.OBRERIO.traderonline.ui.paa;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.util.ImageLoader;

import java.util.ArrayList;

public class PaaPhotoGridAdapter extends ArrayRecyclerAdapter<PaaPhotoGridAdapter.PaaPhotoViewHolder, String> {
    private LayoutInflater mInflater;
    /**
     * The adapter keeps the caller's list reference and reads it for each bind and for the item
     * count, so the caller must notify the adapter after changing it.
     */
    private ArrayList<String> mData;
    /**
     * Besides inflating layouts, the context is the callback target; the click handlers check it
     * with instanceof before calling it.
     */
    private Context mContext;

    PaaPhotoGridAdapter(Context context, ArrayList<String> data) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @NonNull
    @Override
    public PaaPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.paa_photo_grid_item, parent, false);
        return new PaaPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaaPhotoViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(this.mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class PaaPhotoViewHolder extends RecyclerView.ViewHolder {
        private TextView photoNumber;
        private ImageView photo;
        private TextView deletePhotoIcon;
        private ProgressBar loader;


        public PaaPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoNumber = itemView.findViewById(R.id.photo_number);
            photo = itemView.findViewById(R.id.photo);
            deletePhotoIcon = itemView.findViewById(R.id.deletePhotoIcon);
            loader = itemView.findViewById(R.id.loader);
        }

        public void bind(String photoUrl, int position) {
            // Numbers are shown 1-based: position 0 displays "1".
            photoNumber.setText(String.valueOf(position+1));
            photoNumber.bringToFront();

            // Hidden first because holders are recycled; only a filled cell turns the spinner back
            // on while its image loads.
            loader.setVisibility(View.GONE);

            // Any string other than the "default" marker is treated as an image URL to load.
            if (!photoUrl.equals("default")) {
                loader.setVisibility(View.VISIBLE);
                ImageLoader.with(itemView.getContext())
                        .loadImageWithLoader(photo, photoUrl, "small", loader);

                // Resets the 0.5 scale that an empty-slot bind may have left on this recycled
                // view.
                photo.setScaleX(1);
                photo.setScaleY(1);
                photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // For example, position 2 gets "Filled-2". The drag and drop handlers parse the
                // number after the hyphen, and a non-null tag is what marks a cell as draggable.
                photo.setTag("Filled-" + position);

                deletePhotoIcon.setVisibility(View.VISIBLE);
                // The lambda captures the position at bind time, so the host receives the index
                // this cell had when it was last bound.
                deletePhotoIcon.setOnClickListener(v -> {
                    if (PaaPhotoGridAdapter.this.mContext instanceof ImageOnClickListener) {
                        ((ImageOnClickListener) PaaPhotoGridAdapter.this.mContext).removePhoto(position, loader);
                    }
                });

            } else {
                deletePhotoIcon.setVisibility(View.GONE);
                photo.setImageResource(android.R.drawable.ic_input_add);
                // A null tag makes long-press skip the drag and makes this cell ignore drops.
                photo.setTag(null);
                photo.setScaleX(0.5f);
                photo.setScaleY(0.5f);
            }

            photo.setOnClickListener(v -> {
                // A visible delete icon means the cell is filled, so taps only select an image on
                // empty cells; null is passed for the layout argument.
                if(this.deletePhotoIcon.getVisibility() != View.VISIBLE){
                    if (PaaPhotoGridAdapter.this.mContext instanceof ImageOnClickListener) {
                        ((ImageOnClickListener) PaaPhotoGridAdapter.this.mContext).selectImage(photo, loader, null);
                    }
                }
            });

            photo.setOnLongClickListener(v -> {
                //Create a new ClipData.
                //This is done in two steps to provide clarity.
                if (v.getTag() != null) {
                    // The tag is a String, so the cast works; it becomes both the ClipData label
                    // and its single text item.
                    ClipData.Item item = new ClipData.Item((CharSequence) v.getTag());

                    String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};

                    ClipData dragData = new ClipData(
                            v.getTag().toString(),
                            clipDescription,
                            item);

                    //Instantiates the drag shadow builder.
                    View.DragShadowBuilder myShadow = new View.DragShadowBuilder(photo);

                    //Starts the drag
                    v.startDrag(dragData,   // the data to be dragged
                            myShadow,  // the drag shadow builder
                            null,      // no need to use local data
                            0          // no flags
                    );
                }
                // Returning true consumes the long press even on empty cells, where no drag
                // starts.
                return true;
            });

            // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view
            // receiving the drag. Only a drop onto a filled cell acts. For example, dragging
            // "Filled-0" onto "Filled-3" calls moveImage(0, 3), while dropping a cell onto itself
            // compares equal strings and does nothing.
            photo.setOnDragListener((v, event) -> {
                if (event.getAction() == DragEvent.ACTION_DROP && photo.getTag() != null) {
                    //Gets the text data from the item.
                    String dragMs = event.getClipData().getItemAt(0).getText().toString();
                    String selectedMs = photo.getTag().toString();
                    // Relies on the "Filled-<position>" format set during bind; index 1 of the
                    // split is the position.
                    int droppedIndex = Integer.parseInt(dragMs.split("-")[1]);
                    int selectedIndex = Integer.parseInt(selectedMs.split("-")[1]);

                    if (!selectedMs.equals(dragMs)) {
                        ((ImageOnClickListener) PaaPhotoGridAdapter.this.mContext).moveImage(droppedIndex, selectedIndex);
                    }
                }
                return true;
            });
        }
    }

    /**
     * Implemented by the hosting context; the adapter reaches it only through mContext.
     */
    public interface ImageOnClickListener {
        void selectImage(ImageView imageView, ProgressBar imageDeleteButton, LinearLayout imageLayout);

        void removePhoto(int position, ProgressBar imageDeleteButton);

        void moveImage(int droppedIndex, int selectedIndex);
    }
}
