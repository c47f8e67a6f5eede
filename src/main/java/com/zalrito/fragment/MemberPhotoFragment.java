/*
 * Shows one member photo from a URL string passed as an argument and loads it with Universal Image
 * Loader. Each success or failure of that load is posted as a MemberPhotoLoaded event on the
 * default EventBus. Touches on the image feed a GestureDetector. A confirmed single tap either
 * closes an ImageGalleryActivity host or hands the photo URL to a host that implements
 * MemberPhotoClickListener.
 */
package com.zalrito.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zalrito.R;
import com.zalrito.activity.ImageGalleryActivity;
import com.zalrito.callback.MemberPhotoClickListener;
import com.zalrito.service.event.profile.MemberPhotoLoaded;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class MemberPhotoFragment extends Fragment {

    public static final String ARG_PHOTO = "ARG_PHOTO";

    @BindView(R.id.iv_profile_photo) protected ImageView mPhotoImageView;

    private String mPhoto;

    public static MemberPhotoFragment newInstance(String photo) {
        Bundle args = new Bundle();
        args.putString(ARG_PHOTO, photo);
        MemberPhotoFragment fragment = new MemberPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MemberPhotoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPhoto = getArguments().getString(ARG_PHOTO);
        }
    }

    /**
     * Returns null until onCreateView has bound the view.
     */
    public ImageView getPhotoImageView() {
        return mPhotoImageView;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_member_photo, container, false);

        ButterKnife.bind(this, view);

        // Inside the gallery the whole image is fitted into the view; other hosts keep the
        // layout's scale type.
        if (getActivity() instanceof ImageGalleryActivity) {
            mPhotoImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        final GestureDetector tapGestureDetector = new GestureDetector(getContext(), new TapGestureListener());

        mPhotoImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tapGestureDetector.onTouchEvent(event);
                // Consuming every event, starting with ACTION_DOWN, keeps the rest of each gesture
                // flowing here, so the detector sees complete tap sequences.
                return true;
            }
        });

        ImageLoader.getInstance().displayImage(mPhoto, mPhotoImageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Only failure and completion post events; start and cancellation post nothing, so
                // a cancelled load yields no MemberPhotoLoaded.
                EventBus.getDefault().post(new MemberPhotoLoaded(imageUri, false));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                EventBus.getDefault().post(new MemberPhotoLoaded(imageUri, true));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        return view;
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Fires only after the double-tap timeout passes with no second tap, so a double tap
         * triggers neither branch.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The gallery check comes first, so a gallery host closes even if it also implements
            // MemberPhotoClickListener; any other host gets nothing.
            if (getActivity() instanceof ImageGalleryActivity) {
                getActivity().finish();
            } else if (getActivity() instanceof MemberPhotoClickListener) {
                ((MemberPhotoClickListener) getActivity()).photoClicked(mPhoto);
            }
            return true;
        }
    }
}
