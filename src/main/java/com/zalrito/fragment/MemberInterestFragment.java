/*
 * Shows one ICInterest as a photo with a caption. newInstance puts the interest into the
 * arguments, onCreate reads it back, and onCreateView inflates fr_member_interest, binds the views
 * and fills them from the interest.
 */
package com.zalrito.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.R;
import com.zalrito.shared.pojo.ICInterest;

public class MemberInterestFragment extends Fragment {
    /**
     * Bundle key shared by newInstance and onCreate for the interest.
     */
    public static final String ARG_INTEREST = "ARG_INTEREST";

    @BindView(R.id.iv_photo)
    protected ImageView mPhotoImageView;

    @BindView(R.id.tv_text)
    protected TextView mTextView;

    /**
     * Stays null when the fragment has no arguments. onCreateView dereferences it, so create the
     * fragment through newInstance.
     */
    private ICInterest mInterest;

    public static MemberInterestFragment newInstance(ICInterest interest) {
        Bundle args = new Bundle();
        args.putParcelable(MemberInterestFragment.ARG_INTEREST, interest);
        MemberInterestFragment fragment = new MemberInterestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mInterest = (ICInterest)getArguments().getParcelable(ARG_INTEREST);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle onSavedInstanceState) {
        View v = inflater.inflate(R.layout.fr_member_interest, container, false);
        // Binding must happen before the image and text calls below use the fields.
        ButterKnife.bind(this, v);

        // The shared ImageLoader loads the photo into the view without blocking this method.
        ImageLoader.getInstance().displayImage(mInterest.getPhoto(), mPhotoImageView);

        // Set text
        mTextView.setText(mInterest.getText());

        return v;
    }
}
