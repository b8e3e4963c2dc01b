/*
 * Shows photo paths as tiles plus one trailing add tile while fewer than maxCount paths are held.
 * Add tiles ask OnImageClickListener for a selection dialog and pass the number of free slots;
 * filled tiles open a full-screen view on click and offer a delete icon. The adapter keeps the
 * caller's list, so add and remove change that list and rebind every tile. An empty string in the
 * list is shown as an add tile, not a photo.
 */
package pda.cn.sto.sxz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import java.io.File;
import java.util.List;

import pda.cn.sto.sxz.R;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    private List<String> list;
    private Context context;
    /**
     * Upper bound on visible tiles; getItemCount never returns more than this when the list is at
     * or above it.
     */
    private int maxCount;


    /**
     * The list is stored, not copied, and must be non-null because every method calls into it.
     */
    public PhotoAdapter(Context context,List<String> list,int maxCount) {
        this.maxCount = maxCount;
        this.context=context;
        this.list = list;
    }

    public void add(String url) {
        list.add(url);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so the position must be one reported for a filled tile.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter renders, so the caller sees every add and remove.
     */
    public List<String> getData() {
        LogUtils.print("adapter的数目：" + list.size());
        return list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_pic, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        LogUtils.print("adapter初始化：" + position);
        // Both views are hidden first because tiles are recycled; each branch below then shows
        // what it needs.
        viewHolder.ivDelete.setVisibility(View.GONE);
        viewHolder.ivPic.setVisibility(View.GONE);
        // With no photos getItemCount is 1 (for a positive maxCount), so the single tile is an add
        // tile offering all maxCount slots.
        if (list.isEmpty()) {
            viewHolder.ivPic.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.bg_add_photo).into(viewHolder.ivPic);
            viewHolder.ivPic.setOnClickListener(v -> {
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                if (imageClickListener != null) {
                    // The free-slot count is computed at click time, e.g. maxCount 9 with 3 paths
                    // asks for up to 6 more.
                    imageClickListener.showSelectPhotoDialog(position, maxCount - list.size());
                }
            });
        } else {
            // Positions inside the list are photo tiles; the position equal to list.size() falls
            // to the else branch as the trailing add tile.
            if (position < maxCount && position < list.size()) {
                viewHolder.ivPic.setVisibility(View.VISIBLE);
                // An empty entry acts as a placeholder: it looks like an add tile and gets no
                // delete icon.
                if (TextUtils.isEmpty(list.get(position))) {
                    viewHolder.ivPic.setOnClickListener(v -> {
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        if (imageClickListener != null) {
                            imageClickListener.showSelectPhotoDialog(position, maxCount - list.size());
                        }
                    });
                    Glide.with(context).load(R.mipmap.bg_add_photo).into(viewHolder.ivPic);
                } else {
                    viewHolder.ivPic.setOnClickListener(v -> {
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        if (imageClickListener != null) {
                            imageClickListener.showFullScreenView(position);
                        }
                    });
                    // Only real photos get a delete icon, and the adapter only reports the
                    // position; removing the path is left to the listener.
                    viewHolder.ivDelete.setVisibility(View.VISIBLE);
                    viewHolder.ivDelete.setOnClickListener(v -> {
                        if (imageClickListener != null) {
                            imageClickListener.deletePhoto(position);
                        }
                    });
                    // Entries are treated as local file paths and loaded by Glide from disk.
                    File file = new File(list.get(position));
                    Glide.with(context).load(file).into(viewHolder.ivPic);
                }
            } else {
                viewHolder.ivPic.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.bg_add_photo).into(viewHolder.ivPic);
                viewHolder.ivPic.setOnClickListener(v -> {
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    if (imageClickListener != null) {
                        imageClickListener.showSelectPhotoDialog(position, maxCount - list.size());
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // One slot is added for the add tile until the limit is reached, e.g. maxCount 3 with 2
        // paths gives 3 tiles, and with 3 paths still 3 tiles, none of them for adding.
        return list.size() < maxCount ? list.size() + 1 : maxCount;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private QMUIRadiusImageView ivPic;
        private ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = (QMUIRadiusImageView) itemView.findViewById(R.id.ivPic);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);

        }
    }

    public interface OnImageClickListener {
        void showSelectPhotoDialog(int position, int maxCount);

        void showFullScreenView(int position);

        void deletePhoto(int position);
    }

    private OnImageClickListener imageClickListener;

    public void setOnImageClickListener(OnImageClickListener onItemClickListener) {
        this.imageClickListener = onItemClickListener;
    }
}
