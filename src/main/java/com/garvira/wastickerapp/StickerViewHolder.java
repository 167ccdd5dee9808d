/*
 * Holds one grid cell and looks up its sticker_image view once, when the cell is created, so
 * binding a recycled cell reuses that reference. If the inflated layout lacks that id, the field
 * is null.
 */
package com.garvira.wastickerapp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/** A grid cell: the sticker image of R.layout.sticker_image. */
class StickerViewHolder extends RecyclerView.ViewHolder {
    final SimpleDraweeView stickerImage;

    StickerViewHolder(View itemView) {
        super(itemView);
        stickerImage = itemView.findViewById(R.id.sticker_image);
    }
}
