/*
 * Wraps an ICWallEntry set at construction, plus an ImageView and a button View that are attached
 * later through setters and may stay unset.
 */
package com.zalrito.service.event.wall;

import android.view.View;
import android.widget.ImageView;

import com.zalrito.shared.pojo.ICWallEntry;

public class WallLeftEvent
{
    private ICWallEntry entry;
    private ImageView imageView;
    private View buttonView;

    public WallLeftEvent(ICWallEntry entry)
    {
        this.entry = entry;
    }

    public ICWallEntry getEntry()
    {
        return entry;
    }

    public void setImageView(ImageView view)
    {
        imageView = view;
    }

    public void setButtonView(View view)
    {
        buttonView = view;
    }

    /**
     * Returns the stored ImageView typed as a plain View; it is null until setImageView has been
     * called.
     */
    public View getImageView()
    {
        return imageView;
    }

    /**
     * Null until setButtonView has been called.
     */
    public View getButtonView()
    {
        return buttonView;
    }
}
