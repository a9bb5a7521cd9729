/*
 * Shows the wallpaper list carried by the launching intent as a three-column grid and opens a
 * DetailFragment for the tapped item, sometimes behind an interstitial ad. onCreateView reads the
 * list once and hands it to the adapter; nothing reloads it later. On each tap the handler first
 * increments MainActivity's ad count. Once that count exceeds Cons.ADS_TO_SHOW and an interstitial
 * is loaded, it shows the ad and leaves navigation to the ad's callbacks; otherwise it navigates
 * at once. Every navigation path fills the same bundle, stores the index in Cons.POS_WALLPAPER and
 * sets the shared Cons.isFROMHOME flag to true.
 */
package com.jalrira.messiwallpapers.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalrira.messiwallpapers.MainActivity;
import com.jalrira.messiwallpapers.R;
import com.jalrira.messiwallpapers.adapter.WallpaperAdapter;
import com.jalrira.messiwallpapers.interfaces.OnWallpaperClick;
import com.jalrira.messiwallpapers.utils.Cons;

import java.util.ArrayList;

public class HomeFragment extends Fragment {


    WallpaperAdapter wallpaperAdapter;
    RecyclerView rv_home;
    GridLayoutManager layoutManager;
    ArrayList<String> wallpaperList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);


        // This is null if the launching intent carried no KEY_INTENT_WALLPAPER extra.
        wallpaperList = requireActivity().getIntent().getStringArrayListExtra(Cons.KEY_INTENT_WALLPAPER);
        initRecylerView(view);
        return view;
    }

    private void initRecylerView(View view) {

        rv_home = view.findViewById(R.id.rv_home);
        // The adapter gets the list before it is attached to the RecyclerView; if the intent had
        // no list, setWallpaperList receives null.
        wallpaperAdapter = new WallpaperAdapter(requireContext());
        wallpaperAdapter.setWallpaperList(wallpaperList);
        layoutManager = new GridLayoutManager(requireContext(),3);
        rv_home.setLayoutManager(layoutManager);


        rv_home.setAdapter(wallpaperAdapter);

        // These are shared by every tap and every ad callback below, so whichever path navigates
        // writes the same bundle and reuses the same DetailFragment instance.
        final Bundle bundle = new Bundle();
        final DetailFragment detailFragment = new DetailFragment();
        wallpaperAdapter.setOnWallpaperClick(new OnWallpaperClick() {
            @Override
            public void onClick(int pos) {

                ((MainActivity) requireActivity()).addADSCount();

                // The count was raised just above, before this comparison, so the tap that first
                // pushes it past Cons.ADS_TO_SHOW is the one that brings the ad; because the test
                // is strictly greater, a count equal to the threshold still navigates directly.
                if (((MainActivity) requireActivity()).getCurAdsCount() > Cons.ADS_TO_SHOW) {// check count... >ads to show defined in Cons

                    Log.d("TAG", "onBackPressed: show ads");
                    // With no loaded interstitial the tap skips the ad and navigates straight
                    // away, so an ad that is missing or still loading never stops a wallpaper from
                    // opening.
                    if (((MainActivity) requireActivity()).mInterstitialAd != null) {
                        ((MainActivity) requireActivity()).showInter();
                        ((MainActivity) requireActivity()).mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            // If the ad cannot be shown, navigation happens here instead, so the
                            // tap still opens the detail view; inside this callback, this is the
                            // anonymous callback class, whose name becomes the back-stack entry
                            // name.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                bundle.putStringArrayList(Cons.KEY_BUNDLE_WALLPAPER, wallpaperList);
                                Cons.POS_WALLPAPER = pos;
                                detailFragment.setArguments(bundle);
                                Cons.isFROMHOME = true;
                                requireActivity().getSupportFragmentManager().beginTransaction()
                                        .setCustomAnimations(R.animator.animator_right_to_left, R.animator.animator_left_to_right, R.animator.animator_right_to_left, R.animator.animator_left_to_right)
                                        .replace(requireActivity().findViewById(R.id.fl_detail_holder).getId(), detailFragment)
                                        .addToBackStack(this.getClass().getName()) // this would save fragment in backstack
                                        .commit();

                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            // Showing the ad opens nothing; navigation waits for dismissal or
                            // failure.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }

                            // Dismissal is where the user returns from a shown ad, so this path
                            // opens the tapped wallpaper, once. Impression and click come while
                            // the ad is still on screen and open nothing.
                            @Override
                            public void onAdDismissedFullScreenContent() {


                                // These are the same steps as the failure path, in the same order:
                                // arguments are set before the replace transaction is committed.
                                bundle.putStringArrayList(Cons.KEY_BUNDLE_WALLPAPER, wallpaperList);
                                Cons.POS_WALLPAPER = pos;
                                detailFragment.setArguments(bundle);
                                Cons.isFROMHOME = true;
                                requireActivity().getSupportFragmentManager().beginTransaction()
                                        .setCustomAnimations(R.animator.animator_right_to_left, R.animator.animator_left_to_right, R.animator.animator_right_to_left, R.animator.animator_left_to_right)
                                        .replace(requireActivity().findViewById(R.id.fl_detail_holder).getId(), detailFragment)
                                        .addToBackStack(this.getClass().getName()) // this would save fragment in backstack
                                        .commit();
                                super.onAdDismissedFullScreenContent();
                            }
                        });
                    }else{

                        // An ad is due but none is loaded, so this runs the same navigation as the
                        // ad callbacks, with the back-stack entry named after the click listener
                        // class.
                        bundle.putStringArrayList(Cons.KEY_BUNDLE_WALLPAPER, wallpaperList);
                        Cons.POS_WALLPAPER = pos;
                        detailFragment.setArguments(bundle);
                        Cons.isFROMHOME = true;
                        requireActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.animator.animator_right_to_left, R.animator.animator_left_to_right, R.animator.animator_right_to_left, R.animator.animator_left_to_right)
                                .replace(requireActivity().findViewById(R.id.fl_detail_holder).getId(), detailFragment)
                                .addToBackStack(this.getClass().getName()) // this would save fragment in backstack
                                .commit();
                    }
                }else{

                    // The count is not yet past the threshold, so the detail view opens with no
                    // ad.
                    bundle.putStringArrayList(Cons.KEY_BUNDLE_WALLPAPER, wallpaperList);
                    Cons.POS_WALLPAPER = pos;
                    detailFragment.setArguments(bundle);
                    Cons.isFROMHOME = true;
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.animator_right_to_left, R.animator.animator_left_to_right, R.animator.animator_right_to_left, R.animator.animator_left_to_right)
                            .replace(requireActivity().findViewById(R.id.fl_detail_holder).getId(), detailFragment)
                            .addToBackStack(this.getClass().getName()) // this would save fragment in backstack
                            .commit();
                }
            }
        });
    }

}
