/*
 * Builds the side drawer's header and menu and sends every tap to the OnClickItemMenuListener.
 * initializationMenu must run once, after the view exists, with the drawer that holds this view.
 * Each menu item first closes that drawer and then calls the listener method for its id.
 */
package tv.mejor.mejortv.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import tv.mejor.mejortv.Classes.Ua;
import tv.mejor.mejortv.Interfaces.OnClickItemMenuListener;
import tv.mejor.mejortv.R;
import tv.mejor.mejortv.databinding.NavHeaderMainBinding;

/**
 * The drawer: a header with the app icon and version, and the four menu entries. Each entry
 * closes the drawer and is passed on to the activity.
 */
public class LimeNavigationView extends NavigationView {

    public LimeNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initializationMenu(OnClickItemMenuListener listener, DrawerLayout drawerLayout) {
        // The header is inflated against this view so it gets the right layout params, but it is
        // not attached here; addHeaderView attaches it.
        NavHeaderMainBinding header = NavHeaderMainBinding.inflate(LayoutInflater.from(getContext()), this, false);
        header.versionNameText.setText(Ua.getVersionName());
        header.applicationIcon.setOnClickListener(v -> listener.onClickByApplicationIcon());
        addHeaderView(header.getRoot());

        inflateMenu(R.menu.menu_navigation);
        setNavigationItemSelectedListener(item -> {
            // The drawer starts closing before the listener acts, so any screen or dialog the
            // listener opens is not covered by the drawer.
            drawerLayout.closeDrawer(GravityCompat.START);
            int id = item.getItemId();
            if (id == R.id.menu_rate) listener.openRateDialog();
            else if (id == R.id.menu_share) listener.openShareDialog();
            else if (id == R.id.menu_email) listener.openEmailDialog();
            else if (id == R.id.menu_settings) listener.openSettingsActivity();
            // Returning false tells NavigationView not to show the tapped item as selected, so no
            // menu entry stays highlighted.
            return false;
        });
    }
}
