/*
 * Builds the settings screen: a day/night switch whose state persists in shared preferences, plus
 * rows that open the Play Store listing, a share sheet, the developer page, the privacy policy
 * link and an about dialog. onCreateView reads the saved dark-mode flag and applies it with
 * AppCompatDelegate. Only then does it attach the switch listener, which applies and saves each
 * later change. Every other row is a click listener that starts an external activity or shows the
 * dialog.
 */
package com.jalrira.messiwallpapers.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.jalrira.messiwallpapers.R;
import com.jalrira.messiwallpapers.utils.Cons;
import com.zaldaro.switchdn.DayNightSwitch;
import com.zaldaro.switchdn.DayNightSwitchListener;

import java.util.Objects;

public class SettingFragment extends Fragment {

    boolean isDarkMode;
    DayNightSwitch nightSwitch;
    ConstraintLayout moreAppsBtn, privacyPolicyBtn, shareButton, rateBtn, aboutUsBtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        nightSwitch = view.findViewById(R.id.switch_item);

        // The file name packageName + "_preferences" is the one PreferenceManager uses for default
        // preferences, so the dark-mode flag lands in the app's default preference file.
        SharedPreferences sharedPreferences = requireContext()
                .getSharedPreferences(requireActivity().getPackageName()
                        + "_preferences", Context.MODE_PRIVATE);

        // A missing key defaults to false, so a first run starts in day mode.
        isDarkMode = sharedPreferences.getBoolean(Cons.DARK_MODE_KEY, false);



        moreAppsBtn = view.findViewById(R.id.more_apps);
        privacyPolicyBtn = view.findViewById(R.id.cl_privacy_policy);
        shareButton = view.findViewById(R.id.cl_share);
        rateBtn = view.findViewById(R.id.cl_rate);
        aboutUsBtn = view.findViewById(R.id.cl_about);


        aboutUsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutDialog();
            }
        });

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = requireActivity().getPackageName();
                // The store URL is built from the running package name, so it follows the
                // application id without a hard-coded listing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                requireActivity().startActivity(intent);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is a plain-text ACTION_SEND started without a chooser; the text joins the
                // app name and the same store URL the rate row opens.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT,"Download " + requireActivity().getString(R.string.app_name) + " in : \n"
                        + "https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
                intent.setType("text/plain");
                requireActivity().startActivity(intent);
            }
        });

        moreAppsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The developer id comes from the play_developer_id string resource.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + requireActivity().getString(R.string.play_developer_id)));
                requireActivity().startActivity(intent);
            }
        });

        privacyPolicyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The privacy_police string resource is parsed as the URI to view.
                requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requireActivity().getString(R.string.privacy_police))));
            }
        });

        // The stored mode is applied every time the view is created, so the global night mode
        // matches the saved flag. The listener is attached only afterwards, so setIsNight here has
        // no listener to notify and nothing is written back.
        if(isDarkMode) {
            nightSwitch.setIsNight(true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else {
            nightSwitch.setIsNight(false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        nightSwitch.setListener(new DayNightSwitchListener() {
            @Override
            public void onSwitch(boolean is_night) {
                // Each toggle both switches the global night mode and saves the choice; apply
                // writes asynchronously, so the call returns without waiting for disk.
                if(is_night) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(Cons.DARK_MODE_KEY, true);
                    editor.apply();
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(Cons.DARK_MODE_KEY, false);
                    editor.apply();
                }
            }
        });


        return view;
    }

    /**
     * Shows the about_us layout inside an AlertDialog styled popupDialog. The window background is
     * made transparent so only the inflated layout's own drawing shows, and setCancelable lets
     * back or an outside tap dismiss it.
     */
    public void aboutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.popupDialog);
        View about_us_dialog = requireActivity().getLayoutInflater().inflate(R.layout.about_us, null);
        builder.setView(about_us_dialog);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
