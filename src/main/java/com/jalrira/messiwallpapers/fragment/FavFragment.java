/*
 * Shows the wallpapers stored in FavouriteDatabase as a three-column grid, or a not-found panel
 * when there are none. onCreateView creates the database and adapter and does the first load.
 * onResume reloads the list each time the fragment comes back to the foreground, so favourites
 * added or removed elsewhere show up. A tap raises MainActivity's ad count, then replaces the
 * fl_detail_holder container with a DetailFragment. The whole list goes in a bundle, and the
 * tapped index goes through the static Cons.POS_WALLPAPER.
 */
package com.jalrira.messiwallpapers.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrira.messiwallpapers.MainActivity;
import com.jalrira.messiwallpapers.R;
import com.jalrira.messiwallpapers.adapter.FavAdapter;
import com.jalrira.messiwallpapers.interfaces.OnWallpaperClick;
import com.jalrira.messiwallpapers.utils.Cons;
import com.jalrira.messiwallpapers.utils.FavouriteDatabase;

import java.util.ArrayList;

public class FavFragment extends Fragment {

    RecyclerView  rv_fav;

    GridLayoutManager layoutManager;
    ArrayList<String> favData = new ArrayList<>();
    FavouriteDatabase favouriteDatabase;
    FavAdapter favAdapter;
    ConstraintLayout clNotFoundHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav, container, false);


        favouriteDatabase = new FavouriteDatabase(requireContext());
        clNotFoundHolder = view.findViewById(R.id.cl_not_found);
        favData = favouriteDatabase.getAllData();

        rv_fav = view.findViewById(R.id.rv_fav);
        favAdapter = new FavAdapter(requireContext());

        // Only a non-null empty list shows the not-found panel; a null result falls to the else
        // branch and still builds the grid.
        if (favData != null && favData.size()<=0){
            clNotFoundHolder.setVisibility(View.VISIBLE);
        }else {
            clNotFoundHolder.setVisibility(View.INVISIBLE);
            initRecylerView();
        }

        return view;
    }

    private void initRecylerView() {

        favAdapter.setWallpaperList(favData);
        // This is called again from onResume, so each resume makes a fresh layout manager and a
        // fresh click listener for the same adapter.
        layoutManager = new GridLayoutManager(requireContext(),3);
        rv_fav.setLayoutManager(layoutManager);


        rv_fav.setAdapter(favAdapter);

        // One bundle and one DetailFragment serve every tap until the next initRecylerView call;
        // each tap overwrites the list key and sets the arguments again.
        final Bundle bundle =new Bundle();
        final DetailFragment detailFragment = new DetailFragment();
        favAdapter.setOnWallpaperClick(new OnWallpaperClick() {
            @Override
            public void onClick(int pos) {

                ((MainActivity)requireActivity()).addADSCount();


                // favData here reads the field, so a tap made after a resume sends the latest
                // reloaded list, not the one present when the listener was created.
                bundle.putStringArrayList(Cons.KEY_BUNDLE_WALLPAPER,favData);
                Cons.POS_WALLPAPER = pos;
                detailFragment.setArguments(bundle);

                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.animator_right_to_left, R.animator.animator_left_to_right, R.animator.animator_right_to_left, R.animator.animator_left_to_right)
                        .replace(requireActivity().findViewById(R.id.fl_detail_holder).getId(), detailFragment)
                        .addToBackStack(this.getClass().getName()) // this would save fragment in backstack
                        .commit();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        favData = favouriteDatabase.getAllData();
        if (favData.isEmpty() == false) {
            clNotFoundHolder.setVisibility(View.INVISIBLE);
            initRecylerView();
            favAdapter.setWallpaperList(favData);
            favAdapter.notifyDataSetChanged();
        } else {
            rv_fav.setAdapter(null);

            clNotFoundHolder.setVisibility(View.VISIBLE);
        }

    }

}
