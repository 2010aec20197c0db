/*
 * Gives each fragment test an AppCompat activity in the app's theme, with one empty frame that
 * show fills with the fragment and then idles the main looper so posted view work has run.
 */
package com.app.yx.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.yx.R;

import org.robolectric.Robolectric;

/**
 * A plain activity with the app's theme that shows one fragment, as MainActivity shows its tabs.
 */
public class FragmentHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which is where AppCompat reads the theme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // A separate id keeps the test's frame apart from the platform's own content frame; show
        // adds fragments to this same id.
        content.setId(android.R.id.content + 1);
        setContentView(content);
    }

    static FragmentHost show(Fragment fragment) {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }
}
