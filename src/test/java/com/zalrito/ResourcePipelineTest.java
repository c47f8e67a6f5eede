package com.zalrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.zalrito.databinding.AcStartBinding;
import com.zalrito.widget.ICNormalButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The build's resource pipeline: res/ compiled by aapt with the libraries' resources, read by Robolectric in
 * binary mode, and inflated through a first-commit binding class under the app's theme, with a plain
 * Application in place of ICApplication.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void startLayoutInflatesThroughItsBindingWithTheGivenIds() {
        ContextThemeWrapper context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        AcStartBinding binding = AcStartBinding.inflate(LayoutInflater.from(context));

        assertSame(binding.getRoot(), binding.vgRoot);
        assertSame(binding.vgReconnect.getRoot(), binding.getRoot().findViewById(R.id.vg_reconnect));
        assertEquals(FrameLayout.class, binding.getRoot().findViewById(R.id.vg_root).getClass());
        assertEquals(ICNormalButton.class, binding.vgReconnect.btRetry.getClass());
        // ids keep the values of the given R.java
        assertEquals(2131623978, R.layout.ac_start);
        assertEquals(2131429084, R.id.vg_root);
    }
}
