/*
 * Shows one ICMemberEvent as a card. newInstance stores the event in the arguments, onCreate reads
 * it back and measures the display, and onCreateView picks one of two layouts, fills in the photo,
 * title, text and favorite button, and sizes new-style cards from the screen width. Clicks on the
 * photo or card area post an OpenUrlEvent on the default EventBus. Clicks on the favorite button
 * post a RemoveTripEvent in delete mode and a SwapFavoritePlaceEvent otherwise. The fragment
 * changes no event data itself; only the button icon changes locally.
 */
package com.zalrito.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.R;
import com.zalrito.service.event.deeplinks.OpenUrlEvent;
import com.zalrito.service.event.profile.RemoveTripEvent;
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent;
import com.zalrito.shared.pojo.ICMemberEvent;

import org.greenrobot.eventbus.EventBus;

public class MemberEventFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key that newInstance writes the event under and onCreate reads it from.
     */
    public static final String ARG_EVENT = "ARG_EVENT";

    @BindView(R.id.vg_root)
    protected View mRootView;

    /**
     * This view is optional: the binding fetches it with findViewById, so it is null in layouts
     * without vg_click.
     */
    @BindView(R.id.vg_click)
    protected View mClickView;

    @BindView(R.id.iv_event_photo)
    protected ImageView mPhotoImageView;

    @BindView(R.id.v_favorite)
    protected View mFavoriteView;

    @BindView(R.id.ib_favorite)
    protected ImageButton mFavoriteButton;

    @BindView(R.id.tv_event_title)
    protected TextView mTitleTextView;

    @BindView(R.id.tv_event_date)
    protected TextView mDateTextView;

    /**
     * Stays null if the fragment has no arguments. onCreateView and onClick dereference it, so the
     * fragment must be created through newInstance.
     */
    private ICMemberEvent mEvent;
    /**
     * Filled in onCreate with the display metrics; onCreateView uses widthPixels to size new
     * cards.
     */
    private DisplayMetrics mMetrics = new DisplayMetrics();

    /**
     * Passing the event through the arguments Bundle lets it survive when the system recreates the
     * fragment.
     */
    public static MemberEventFragment newInstance(ICMemberEvent event) {
        Bundle args = new Bundle();
        args.putParcelable(MemberEventFragment.ARG_EVENT, event);
        MemberEventFragment fragment = new MemberEventFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEvent = (ICMemberEvent)getArguments().getParcelable(ARG_EVENT);
        }
        // The metrics are read here once, so later card sizing reuses the width measured at
        // creation.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v;
        // New cards and plain cards use different layouts; both must provide every required view
        // id that the binding looks up.
        if(mEvent.isNewCard()) {
            v = inflater.inflate(R.layout.fr_member_new_event, container, false);
        } else {
            v = inflater.inflate(R.layout.fr_member_event, container, false);
        }
        // Binding must happen before any of the @BindView fields below are used.
        ButterKnife.bind(this, v);

        ImageLoader.getInstance().displayImage(mEvent.getPhoto(), mPhotoImageView);

        // Set title if any
        if(TextUtils.isEmpty(mEvent.getName())) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(mEvent.getName());
        }

        // Set day and date
        if(TextUtils.isEmpty(mEvent.getText())) {
            mDateTextView.setVisibility(View.GONE);
        } else {
            mDateTextView.setVisibility(View.VISIBLE);
            mDateTextView.setText(mEvent.getText());
        }

        // Set favorite
        if ("spot".equals(mEvent.getType())) {
            mFavoriteView.setVisibility(View.VISIBLE);
            if (mEvent.getFavorite() == 1) {
                mFavoriteButton.setImageResource(R.drawable.ic_favorite_on);
            } else {
                mFavoriteButton.setImageResource(R.drawable.ic_favorite_off);
            }
        } else {
            mFavoriteView.setVisibility(View.GONE);
        }

        if(mEvent.isNewCard()) {

            // Below Lollipop the circle uses a blue background. From Lollipop on it uses a white
            // background and tints the icon with the primary color.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mFavoriteView.setBackgroundResource(R.drawable.blue_circle);
            } else {
                mFavoriteView.setBackgroundResource(R.drawable.white_circle);
                mFavoriteButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            }

            // Fix card size
            ViewGroup.LayoutParams params = mRootView.getLayoutParams();

            params.width = mMetrics.widthPixels -
                    v.getContext().getResources().getDimensionPixelSize(R.dimen.general_margin) * 2;
            params.height = params.width / 2;
            mRootView.setLayoutParams(params);

            // Below Lollipop the photo is narrowed by half the corner radius, and params.height
            // follows the photo. A 1048 px card with an 8 px radius gives a photo 1044 wide and
            // 522 high, and params.height becomes 522.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ViewGroup.LayoutParams imgParams = mPhotoImageView.getLayoutParams();
                imgParams.width = params.width - v.getContext().getResources().getDimensionPixelSize(R.dimen.general_radius) / 2;
                imgParams.height = imgParams.width / 2;
                params.height = imgParams.width / 2;
                mPhotoImageView.setLayoutParams(imgParams);
            }

            // The cast requires mFavoriteView's parent to be a FrameLayout. The top margin is the
            // card height minus half the big button size, so the circle straddles the card's
            // bottom edge. For example, a height of 524 and a 48 px button give 500.
            FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) mFavoriteView.getLayoutParams();
            buttonParams.topMargin = params.height -
                    v.getContext().getResources().getDimensionPixelSize(R.dimen.circle_button_size_big) / 2;

            // New cards are clickable as a whole only when vg_click exists. Plain cards use the
            // photo as the click target instead.
            if(mClickView != null) {
                mClickView.setOnClickListener(this);
            }
        } else {
            mPhotoImageView.setOnClickListener(this);
        }

        // This check runs last, so delete mode shows mFavoriteView for any type, while spot events
        // keep it shown otherwise. In delete mode the button shows ic_reset.
        if(mEvent.isDeleteMode()) {
            mFavoriteButton.setImageResource(R.drawable.ic_reset);
            mFavoriteView.setVisibility(View.VISIBLE);
        } else if (!"spot".equals(mEvent.getType())) {
            mFavoriteView.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden; onClick decides from delete
        // mode what a tap does.
        mFavoriteButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View view) {

        // Views are matched by id, so the photo and the optional card area both open the event
        // URL. A null view matches neither branch and does nothing.
        if(view != null && (view.getId() == mPhotoImageView.getId() ||
                (mClickView != null && view.getId() == mClickView.getId()))) {
            EventBus.getDefault().post(new OpenUrlEvent(mEvent.getUrl(), mEvent.getName()));
            return;
        }

        if(view != null && view.getId() == mFavoriteButton.getId()) {
            if(mEvent.isDeleteMode()) {
                // In delete mode the button shows the reset icon, and a tap asks for the trip to
                // be removed instead of toggling the favorite.
                EventBus.getDefault().post(new RemoveTripEvent(mEvent.getId(), mEvent.getName()));
            } else {

                // Swap favorite icon immediately
                if (mEvent.getFavorite() == 0) {
                    mFavoriteButton.setImageResource(R.drawable.ic_favorite_on);
                } else {
                    mFavoriteButton.setImageResource(R.drawable.ic_favorite_off);
                }

                EventBus.getDefault().post(new SwapFavoritePlaceEvent(mEvent.getId(), mEvent.getName(), mEvent.getFavorite() == 0));
            }
        }
    }
}
