/*
 * Shows one intro slide made of HTML-formatted text and an image loaded from a URL. newInstance
 * puts both strings into the arguments, and onCreate copies them into fields. onCreateView then
 * inflates the layout, renders the text, moves it below the status bar and starts loading the
 * image.
 */
package com.zalrito.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrito.R;
import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

public class IntroSlideFragment extends Fragment {

    private static String TEXT = "text";
    private static String FRONT = "front";

    /**
     * Empty defaults apply when the fragment has no arguments or a key is absent.
     */
    private String intro_text = "";
    private String front_url = "";


    public static IntroSlideFragment newInstance(String text, String front) {
        IntroSlideFragment f = new IntroSlideFragment();
        Bundle b = new Bundle();
        b.putString(TEXT, text);
        b.putString(FRONT, front);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            intro_text = args.containsKey(TEXT) ? args.getString(TEXT) : "";
            front_url = args.containsKey(FRONT) ? args.getString(FRONT) : "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fr_intro_slide, container, false);

        TextView textView = rootView.findViewById(R.id.tv_intro);
        textView.setText(Html.fromHtml(intro_text));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        // The top margin is 85 dp converted to pixels plus the status bar height. For example, at
        // density 2 with a 48 px status bar it comes to 170 + 48 = 218 px.
        params.topMargin = (int) UiUtils2.Companion.dpToPx(textView.getContext(), 85) + UiUtils.getStatusBarHeight(textView.getContext());
        textView.setLayoutParams(params);

        ImageView image = rootView.findViewById(R.id.im_front);
        // The image loader fetches the image in the background and puts it into the ImageView once
        // it is ready.
        ImageLoader.getInstance().displayImage(front_url, image);

        return rootView;
    }


}
