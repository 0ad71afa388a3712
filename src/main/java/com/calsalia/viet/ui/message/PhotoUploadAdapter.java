/*
 * Shows photo thumbnails together with each photo's upload state. The list is held by reference,
 * so the owner adds, updates and removes PhotoUploadItem entries in it and then calls a notify
 * method; the adapter only reads it. Binding picks a local Uri or a server file name for the image
 * and sets the progress, error and close views from the item's flags. The close icon reports its
 * position back through PhotoRemoveListener.
 */
package com.calsalia.viet.ui.message;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsalia.viet.R;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.models.PhotoUploadItem;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PhotoUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private PhotoRemoveListener listener;
    private List<PhotoUploadItem> photos;
    /**
     * When true, the close icon is hidden on every bind, so no removal can be started from this
     * list.
     */
    private boolean readOnly;

    public PhotoUploadAdapter(List<PhotoUploadItem> photos, boolean readOnly, PhotoRemoveListener listener) {
        this.listener = listener;
        this.photos = photos;
        this.readOnly = readOnly;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView reuses a holder only for the
        // same position; onCreateViewHolder ignores the type and inflates the same layout for all
        // of them.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder myHolder = (PhotoViewHolder) holder;
            PhotoUploadItem item = photos.get(position);
            Uri uri = item.getUri();
            String path = item.getFileName();
            // A local Uri takes precedence. The uploaded file name is used only when no Uri is set
            // and the name passes StringUtils.isNotBlank.
            if (uri != null) {
                myHolder.imgPhotoAdd.setImageURI(uri);
            } else if (StringUtils.isNotBlank(path)) {
                // Example: a file name of a.jpg loads from ApiClient.baseUrl() followed by
                // files/tmp/a.jpg. When both the Uri and the name are missing, the image view
                // keeps whatever it already showed.
                Glide.with(holder.itemView)
                        .load(ApiClient.baseUrl() + "files/tmp/" + path)
                        .into(myHolder.imgPhotoAdd);
            }
            // While isSuccess is false, the overlay and the progress bar stay visible, including
            // for a failed item, where tvError shows alongside them.
            myHolder.viewUpload.setVisibility(item.isSuccess() ? View.GONE : View.VISIBLE);
            myHolder.progressBar.setVisibility(item.isSuccess() ? View.GONE : View.VISIBLE);
            myHolder.imgClose.setVisibility(item.isSuccess() ? View.VISIBLE : View.GONE);
            myHolder.tvError.setVisibility(item.isError() ? View.VISIBLE : View.GONE);
            // Runs after the isSuccess-based line above and overrides it, so the close icon's
            // final visibility depends only on readOnly.
            if (!readOnly) {
                myHolder.imgClose.setVisibility(View.VISIBLE);
            } else {
                myHolder.imgClose.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_add, parent, false);
        return new PhotoViewHolder(view);
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder {
        private View viewUpload;
        private ProgressBar progressBar;
        private ImageView imgPhotoAdd;
        private ImageView imgClose;
        private TextView tvError;

        private PhotoViewHolder(View itemView) {
            super(itemView);
            viewUpload = itemView.findViewById(R.id.viewUpload);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            imgPhotoAdd = (ImageView) itemView.findViewById(R.id.imgPhotoAdd);
            imgClose = (ImageView) itemView.findViewById(R.id.imgClose);
            tvError = (TextView) itemView.findViewById(R.id.tvError);

            imgClose.setOnClickListener(v -> {
                if (listener != null) {
                    // getAdapterPosition gives the item's position at tap time rather than the one
                    // it was bound at, so it tracks earlier entries removed with
                    // notifyItemRemoved.
                    listener.onRemove(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Implemented by the owner to act on a close-icon tap; the adapter never removes the item
     * itself.
     */
    public interface PhotoRemoveListener {
        void onRemove(int position);
    }
}
