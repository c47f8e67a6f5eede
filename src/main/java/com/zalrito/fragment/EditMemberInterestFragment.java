/*
 * Shows one interest's photo and an editable text field, and reports edits through a
 * ProfileFieldListener. The interest arrives as a Parcelable argument that onCreate reads, while
 * the listener is set only through newInstance or setFieldListener. An edit is reported either on
 * the keyboard's Done action or when the field loses focus. The EditText tag links the two paths
 * so that one edit is not reported twice.
 */
package com.zalrito.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.R;
import com.zalrito.callback.ProfileFieldListener;
import com.zalrito.shared.pojo.ICInterest;

@Deprecated
public class EditMemberInterestFragment extends Fragment {

    public static final String ARG_INTEREST = "ARG_INTEREST";

    private ProfileFieldListener mListener;

    @BindView(R.id.et_text) protected EditText mTextEdit;
    @BindView(R.id.iv_photo) protected ImageView mPhotoImageView;

    private ICInterest mInterest;

    /**
     * The listener goes straight onto the instance, not into the arguments Bundle; only the
     * interest travels through arguments.
     */
    public static EditMemberInterestFragment newInstance(ICInterest interest, ProfileFieldListener listener) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_INTEREST, interest);

        EditMemberInterestFragment fragment = new EditMemberInterestFragment();
        fragment.setFieldListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    public EditMemberInterestFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onCreateView reads mInterest without a check, so creation must supply a non-null
            // interest under ARG_INTEREST.
            mInterest = getArguments().getParcelable(ARG_INTEREST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_edit_member_interest, container, false);

        // Binding must come before any use of mTextEdit or mPhotoImageView, which stay null until
        // then.
        ButterKnife.bind(this, view);

        ImageLoader.getInstance().displayImage(mInterest.getPhoto(), mPhotoImageView);

        mTextEdit.setText(mInterest.getValue());
        mTextEdit.setHint(mInterest.getPlaceholder());

        mTextEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done reports an edit; other IME actions such as Next pass through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mListener != null) {
                        // records the submitted value so losing focus doesn't send it again
                        mTextEdit.setTag(mTextEdit.getText().toString());
                        // The listener gets trimmed text, while the interest and the tag keep the
                        // untrimmed text, so later comparisons use the raw field contents.
                        mListener.profileFieldChanged(mInterest.getName(), mTextEdit.getText().toString().trim());
                        mInterest.setValue(mTextEdit.getText().toString());
                    }
                }
                // Returning false leaves the action unconsumed, so the platform's default Done
                // handling still runs.
                return false;
            }
        });

        mTextEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Sends on focus loss only if Done has not already sent this text since focus
                    // was gained, a listener is set and the text differs from the last stored value.
                    if (!mTextEdit.getText().toString().equals(mTextEdit.getTag()) && mListener != null && !mTextEdit.getText().toString().equals(mInterest.getValue())) {
                        // Example: the stored value is "Chess", the user types "Chess " and taps
                        // elsewhere. The tag is null and the text differs from the value, so
                        // "Chess" is reported and "Chess " is stored.
                        mListener.profileFieldChanged(mInterest.getName(), mTextEdit.getText().toString().trim());
                        mInterest.setValue(mTextEdit.getText().toString());
                    }
                } else {
                    // focused
                    mTextEdit.setTag(null);
                }
            }
        });

        return view;
    }

    /**
     * While mListener is null, neither Done nor focus loss reports or stores edits.
     */
    public void setFieldListener(ProfileFieldListener listener) {
        mListener = listener;
    }
}
