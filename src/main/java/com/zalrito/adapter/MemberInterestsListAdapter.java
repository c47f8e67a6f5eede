/*
 * Shows member interests as cards with a styled title and text, a bordered photo and a reply
 * button, colored from each item's color strings. Items with a reply type are set as tags on both
 * the card and the button, and a click on either passes the tagged item to the
 * OpenQuestionReplyListener; items without one hide the button and leave clicks inert.
 */
package com.zalrito.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.R;
import com.zalrito.components.fullprofile.OpenQuestionReplyListener;
import com.zalrito.shared.pojo.ICInterest;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;
import com.zalrito.view.RoundedImageView;

import java.util.List;

public class MemberInterestsListAdapter extends RecyclerView.Adapter<MemberInterestsListAdapter.ItemViewHolder>  {
    private final List<ICInterest> mItems;
    private final OpenQuestionReplyListener mListener;

    public MemberInterestsListAdapter(List<ICInterest> items, OpenQuestionReplyListener listener) {
        this.mItems = items;
        this.mListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_member_interest, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The single flag lets a lone item keep the text view's own line count instead of a fixed
        // four lines.
        holder.bind(this.mItems.get(position), mItems.size() == 1);
    }

    @Override
    public int getItemCount() {
        return this.mItems.size();
    }

    /**
     * Returns null instead of throwing for a negative position or one at or past the item count.
     */
    public ICInterest getItem(int position) {
        if(position < getItemCount() && position >= 0) {
            return this.mItems.get(position);
        }
        return null;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
            private ViewGroup group;
            private RoundedImageView photo;
            private TextView textView;
        private Button action;

        ItemViewHolder(final View itemView) {
            super(itemView);
            this.action = itemView.findViewById(R.id.bt_reply_action);

            UiUtils.applyElevationWithLightRoundedRectShadow(this.action);
            this.group = itemView.findViewById(R.id.vg_item);
            this.photo = itemView.findViewById(R.id.iv_photo);
            this.textView = itemView.findViewById(R.id.tv_text);

            // Both the card and the button forward the tagged item, so either tap replies; a null
            // tag set in bind disables both.
            this.group.setOnClickListener(v -> {
                if(v.getTag() instanceof ICInterest) {
                    mListener.replyInterest(((ICInterest)v.getTag()));
                }
            });

            this.action.setOnClickListener(v -> {
                if(v.getTag() instanceof ICInterest) {
                    mListener.replyInterest(((ICInterest)v.getTag()));
                }
            });
        }

        public void bind(ICInterest item, boolean isSingle) {
            this.textView.setText(UiUtils2.Companion.getSpannable(item.getTitle(), item.getText(), item.getTextColor(), textView.getContext().getResources().getDimensionPixelSize(R.dimen.v4_open_question_title_size), textView.getContext().getResources().getDimensionPixelSize(R.dimen.v4_open_question_text_size)));
            if(! isSingle) {
                this.textView.setLines(4);
            }
            // One try covers both colors, so an unparseable or missing item.color also skips the
            // photo border color, and the view keeps what it had before.
            try {
                int colorButton = Color.parseColor(item.color);
                this.action.setTextColor(colorButton);

                int colorRemaining = Color.parseColor(item.textColor);
                this.photo.setBorderColor(colorRemaining);
            } catch(Exception ignore) {}
            ImageLoader.getInstance().displayImage(item.photo, photo);

            if(TextUtils.isEmpty(item.getButtonReply())) {
                this.action.setText(itemView.getContext().getString(R.string.unknown));
            } else {
                this.action.setText(item.getButtonReply());
            }

            // The pill background takes the photo's border color, whatever it ended up as above,
            // and a radius of half the button height so the ends are fully rounded.
            this.action.setBackground(UiUtils2.Companion.setupRoundedSolidDrawable(
                            itemView.getContext(),
                            photo.getBorderColor(),
                            itemView.getResources().getDimension(R.dimen.button_height_v4) / 2.0f
                    )
            );

            // A valid button color overrides the text color set from item.color earlier; an
            // invalid one is ignored and leaves that earlier color.
            if(!TextUtils.isEmpty(item.getButtonColor())) {
                try {
                    this.action.setTextColor(Color.parseColor(item.getButtonColor()));
                } catch(Exception ignore) {}
            }

            // The reply type decides both visibility and clickability, because the listeners
            // ignore anything that is not an ICInterest tag.
            if(!TextUtils.isEmpty(item.getReplyType())) {
                this.group.setTag(item);
                this.action.setTag(item);
                this.action.setVisibility(View.VISIBLE);
            } else {
                this.group.setTag(null);
                this.action.setTag(null);
                this.action.setVisibility(View.GONE);
            }
        }
    }
}
