/*
 * Shows the stickers of one pack in a RecyclerView grid and, when a sticker is tapped, lays an
 * enlarged animated preview over it. Each bound cell loads its image from a URI built from the
 * pack identifier and the sticker's file name. A tap calls showPreview, which places the shared
 * preview view with positionPreview, loads the same URI through a Fresco controller and dims the
 * grid. Tapping the preview, tapping any sticker while the preview shows, or scrolling hides it
 * again. The adapter must be attached to a RecyclerView before a preview is shown, because the
 * preview code reads the stored recyclerView.
 */
package com.garvira.wastickerapp;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class StickerGridAdapter extends RecyclerView.Adapter<StickerViewHolder> {
    private final LayoutInflater inflater;
    private final int placeholderRes;
    private final int stickerSize;
    private final int padding;
    private final int maxCount;
    private final StickerPack stickerPack;
    private final SimpleDraweeView previewView;
    /**
     * Cell the preview was last placed over; hidePreview sets this view visible again.
     */
    private View lastTappedView;
    private RecyclerView recyclerView;
    /**
     * Top-left position last computed by positionPreview and given to the preview view.
     */
    float previewX;
    float previewY;
    /**
     * The preview's position is computed once when it is shown, so any real scroll hides it;
     * callbacks with zero deltas are ignored.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dx != 0 || dy != 0) {
                hidePreview();
            }
        }
    };

    StickerGridAdapter(LayoutInflater layoutInflater, int placeholderRes, int stickerSize, int padding, StickerPack stickerPack, SimpleDraweeView previewView) {
        this.stickerSize = stickerSize;
        this.padding = padding;
        // maxCount is only ever set to 0 here, so getItemCount() always returns the full sticker count.
        this.maxCount = 0;
        this.inflater = layoutInflater;
        this.placeholderRes = placeholderRes;
        this.stickerPack = stickerPack;
        this.previewView = previewView;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // The placeholder resource is set before the sticker URI at this position is assigned.
        holder.stickerImage.setImageResource(placeholderRes);
        holder.stickerImage.setImageURI(StickerUriBuilder.buildUri(stickerPack.identifier, stickerPack.getStickers().get(position).imageFileName));
        // The lambda captures the position at bind time, and it is replaced each time the cell is
        // rebound.
        holder.stickerImage.setOnClickListener(view -> onStickerClick(position, holder, view));
    }

    private void onStickerClick(int position, StickerViewHolder holder, View view) {
        showPreview(position, holder.stickerImage);
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {


            // Each cell is forced to a square of stickerSize pixels with the same padding on all
            // four sides; the second parameter, which RecyclerView passes as the view type, is not
            // read.
            View itemView = inflater.inflate(R.layout.sticker_image, viewGroup, false);
            StickerViewHolder viewHolder = new StickerViewHolder(itemView);
            ViewGroup.LayoutParams layoutParams = viewHolder.stickerImage.getLayoutParams();
            layoutParams.width = layoutParams.height = stickerSize;
            viewHolder.stickerImage.setLayoutParams(layoutParams);
            viewHolder.stickerImage.setPadding(padding, padding, padding, padding);
            return viewHolder;
    }

    @Override
    public int getItemCount() {
        int realSize = stickerPack.getStickers().size();
        return maxCount > 0 ? Math.min(realSize, maxCount) : realSize;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // recyclerView is non-null only between attach and detach. The preview methods dereference it, so
        // they must only run in that window.
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = null;
    }

    /**
     * Restores the tapped cell, hides the preview and returns the grid to full opacity; does
     * nothing when the preview is absent or not visible.
     */
    public void hidePreview() {
        if (isPreviewVisible()) {
            if (previewView != null) {
                lastTappedView.setVisibility(View.VISIBLE);

                previewView.setVisibility(View.INVISIBLE);
                recyclerView.setAlpha(1);


            }
        }
    }

    /**
     * Centres the preview over the cell at this position, then pulls it back inside the grid.
     * Example: a cell at x=100 with width 80 and a grid left margin of 16 gives centerX=156, so a
     * 300-wide preview gets previewX=6. If previewX were 150 in a 400-wide grid with right margin
     * 0, the overflow 150+300-400=50 moves it to 100. The left clamp runs before this subtraction,
     * so a preview wider than the grid can still end up negative.
     */
    private void positionPreview(int position) {
        if (previewView != null) {
            int paddingStart = 0;
            int right = 0;

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            paddingStart = layoutParams.leftMargin;
            right = layoutParams.rightMargin;
            int cWidth=recyclerView.getWidth(),cHeight=recyclerView.getHeight();
            // Only cells that are currently laid out have a holder; for any other position the
            // method returns without moving the preview.
            StickerViewHolder holder = (StickerViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                hidePreview();
                return;
            }
            lastTappedView = holder.itemView;

            // The grid's left margin is added to the horizontal centre only; no top margin is
            // added to centerY.
            float centerX = lastTappedView.getX() + paddingStart + lastTappedView.getWidth() / 2.0f;
            float centerY = lastTappedView.getY() + lastTappedView.getHeight() / 2.0f;

            // Calculate the top-left corner for the preview
            previewX = centerX - previewView.getWidth() / 2.0f;
            previewY = centerY - previewView.getHeight() / 2.0f;

            // Ensure the overlay doesn't go beyond the parent view's bounds
            previewX = Math.max(previewX, 0);
            previewY = Math.max(previewY, 0);


            // The right-edge overflow also counts the grid's right margin, while the bottom check
            // uses only the grid height; both are floored at 0, so a preview that already fits is
            // not moved.
            float exceededRightX = previewX + previewView.getWidth() - cWidth - right;
            float exceededBottomX = Math.max(exceededRightX, 0);
            float exceededBottomY = Math.max(previewY + previewView.getHeight() - cHeight, 0);

            previewX -= exceededBottomX;
            previewY -= exceededBottomY;

            // Set the new position for the preview

            previewView.setX(previewX);
            previewView.setY(previewY);

        }
    }

    /**
     * Works as a toggle: while a preview shows, any sticker tap only hides it. If positionPreview
     * finds no holder, this method still loads the image and shows the preview at its earlier
     * coordinates.
     */
    private void showPreview(int position, View stickerImage) {
        if (isPreviewVisible()) {
            hidePreview();
        } else {
            lastTappedView = stickerImage;
            if (previewView != null) {
                positionPreview(position);

                Uri stickerUri = StickerUriBuilder.buildUri(stickerPack.identifier, stickerPack.getStickers().get(position).imageFileName);
                // Animations are auto-played so animated stickers move in the preview.
                DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(stickerUri).setAutoPlayAnimations(true).build();
                previewView.setImageResource(placeholderRes);
                previewView.setController(draweeController);

                previewView.setVisibility(View.VISIBLE);
                // Dims the grid to 0.2 opacity behind the preview; hidePreview sets it back to 1.
                recyclerView.setAlpha((float) 0.2);


                previewView.setOnClickListener(this::onPreviewClick);


            }
        }
    }

    private boolean isPreviewVisible() {
        return previewView != null && previewView.getVisibility() == View.VISIBLE;
    }

    private void onPreviewClick(View view) {
        hidePreview();
    }
}
