/*
 * Hosts the app's screens as fragments in one container, under a toolbar with its own title view,
 * two tab strips and a navigation drawer. onCreate wires the toolbar, drawer toggle and drawer
 * menu, and asks for the contacts and call-log permissions. On a fresh start it then shows the
 * login screen; after a recreation the fragment manager restores whatever was showing. Drawer
 * choices replace the container's fragment with the recharge or commission screen. Fragments call
 * the three getters to set the title and to show or hide the tab strips, so those views must be
 * found in onCreate before any fragment resumes.
 */
package com.mobile.bonrix.anytimerechargeservice.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.mobile.bonrix.anytimerechargeservice.R;
import com.mobile.bonrix.anytimerechargeservice.fragments.LoginFragment;
import com.mobile.bonrix.anytimerechargeservice.fragments.MyCommisionFragment;
import com.mobile.bonrix.anytimerechargeservice.fragments.RechargeFragment;

public class BaseNavigationActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private TextView textViewToolBarTitle;
    private TabLayout tabs, tabs1;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_navigation);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is turned off because the text goes into the separate toolbar_title
        // view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        textViewToolBarTitle = findViewById(R.id.toolbar_title);
        tabs = findViewById(R.id.tabs);
        tabs1 = findViewById(R.id.tabs1);

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home button to the drawer; syncState sets its icon to
        // match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_menu, R.string.close_menu);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // The recharge tabs' contacts and call-log pickers read these.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG}, 0);

        // Only on a first launch: after a rotation the restored fragment is already in the
        // container, and adding login again would replace it.
        if (savedInstanceState == null) {
            showFragment(new LoginFragment());
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Items other than these two change no screen but still close the drawer.
        switch (item.getItemId()) {
            case R.id.nav_recharge:
                showFragment(new RechargeFragment());
                break;
            case R.id.nav_commission:
                showFragment(new MyCommisionFragment());
                break;
        }
        drawerLayout.closeDrawers();
        // Returning true shows the tapped item as the selected one.
        return true;
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment is in the container, and no back-stack entry is added,
        // so Back does not return to the old screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public TextView getTextViewToolBarTitle() {
        return textViewToolBarTitle;
    }

    public TabLayout getTabs() {
        return tabs;
    }

    public TabLayout getTabs1() {
        return tabs1;
    }
}
