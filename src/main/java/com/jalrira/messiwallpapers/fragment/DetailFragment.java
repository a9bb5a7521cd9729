/*
 * Shows the bundled asset wallpapers in a pager and lets the user favourite, save, crop-and-apply
 * or open a full-screen view of the current page. The wallpaper names arrive as a string list in
 * the fragment arguments and feed the pager's adapter, and every action looks up the name at
 * viewPager.getCurrentItem(). Apply copies the asset to a cache file, hands it to UCrop, gets the
 * result back in onActivityResult, asks in a bottom sheet where to put it, and sets it through
 * SetWallpaperTask. Save decodes the asset with Glide and writes a JPEG into the shared Pictures
 * collection. Apply, save and full screen each raise a rewarded-ad counter on MainActivity first
 * and may wait for the ad to close before acting, while static fields in Cons carry the start page
 * and flags between screens.
 */
package com.jalrira.messiwallpapers.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.Snackbar;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.jalrira.messiwallpapers.MainActivity;
import com.jalrira.messiwallpapers.R;
import com.jalrira.messiwallpapers.adapter.DetailAdapter;
import com.jalrira.messiwallpapers.utils.Cons;
import com.jalrira.messiwallpapers.utils.FavouriteDatabase;
import com.skydoves.elasticviews.ElasticFloatingActionButton;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Keeps view references and the wallpaper names in fields so the click listeners, the UCrop result
 * handler and the helper methods can reach them after onCreateView returns.
 */
public class DetailFragment extends Fragment {
    ShapeableImageView imageView;

    ElasticFloatingActionButton btnApply;

    ElasticFloatingActionButton btnDownload;

    ElasticFloatingActionButton btnBack;

    LikeButton likeButton;

    ElasticFloatingActionButton btnFullScreen;

    ConstraintLayout clHolder;

    ConstraintLayout clHolderBig;

    FavouriteDatabase favouriteDatabase;

    /**
     * The pager is the single source of "which wallpaper": likes, saving, cropping and full screen
     * all index wallpaperList with its current item.
     */
    ViewPager viewPager;

    /**
     * File names under the assets "wallpaper" folder, taken from the arguments; it stays null when
     * the fragment is created without arguments.
     */
    ArrayList<String> wallpaperList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The list must be read before the adapter is built below, because DetailAdapter receives
        // it directly.
        Bundle bundle = this.getArguments();
        if(bundle!=null){
            wallpaperList = bundle.getStringArrayList(Cons.KEY_BUNDLE_WALLPAPER);
        }

        // A shared flag in Cons that this fragment only sets and never reads.
        Cons.isFROMHOMEADS = true;
        View view = inflater.inflate(R.layout.fragment_detail, container, false);

        imageView = view.findViewById(R.id.siv_detail);
        btnApply = view.findViewById(R.id.btn_apply);
        btnDownload = view.findViewById(R.id.btn_download);
        btnBack = view.findViewById(R.id.btn_back);
        likeButton = view.findViewById(R.id.btn_love);
        btnFullScreen = view.findViewById(R.id.btn_fullScreen);

        //favourite
        favouriteDatabase = new FavouriteDatabase(requireContext());

        clHolder = view.findViewById(R.id.cl_holder);
        clHolderBig = view.findViewById(R.id.cl_holder_big);

        // The "<package>_preferences" file is the one PreferenceManager uses for default
        // preferences, so the dark-mode switch saved there decides whether both holders are
        // painted black or white.
        boolean setDark = requireContext().getSharedPreferences(requireActivity().getPackageName() + "_preferences", Context.MODE_PRIVATE).getBoolean(Cons.DARK_MODE_KEY, false);
        if (setDark){
            clHolder.setBackgroundColor(requireContext().getResources().getColor(R.color.black));
            clHolderBig.setBackgroundColor(requireContext().getResources().getColor(R.color.black));
        }else {
            clHolder.setBackgroundColor(requireContext().getResources().getColor(R.color.white));
            clHolderBig.setBackgroundColor(requireContext().getResources().getColor(R.color.white));
        }

        viewPager = view.findViewById(R.id.ultra_viewpager);
        // The starting page comes from the static Cons.POS_WALLPAPER rather than from the
        // arguments, so it must be set before this fragment is shown.
        DetailAdapter adapter = new DetailAdapter(requireActivity(), wallpaperList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(Cons.POS_WALLPAPER);

        // Liking or unliking adds or removes the current page's file name in FavouriteDatabase and
        // then calls updateUI(1) on MainActivity so other screens can refresh; the initial liked
        // state set just below is read for the page chosen by Cons.POS_WALLPAPER.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // add to favourite
                favouriteDatabase.AddtoFavorite(wallpaperList.get(viewPager.getCurrentItem()));
                ((MainActivity) requireContext()).updateUI(1);
                DetailFragment.this.showSnackbar(view, "added to favorite");
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                //remove from favourite
                favouriteDatabase.RemoveFav(wallpaperList.get(viewPager.getCurrentItem()));
                ((MainActivity) requireContext()).updateUI(1);
                DetailFragment.this.showSnackbar(view, "removed from favorite");
            }
        });
        // likeButton true or false
        likeButton.setLiked(favouriteDatabase.isFavourite(wallpaperList.get(viewPager.getCurrentItem())));

        // Apply leads to cropWallpaper, which starts the UCrop activity; the result comes back
        // through onActivityResult.
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so that onResume, which runs when the crop activity returns, keeps the
                // page the user was on instead of jumping back to Cons.POS_WALLPAPER.
                Cons.isFROMHOME = false;

                ((MainActivity)requireActivity()).addADSCountRwd();
                // Each tap raises the reward counter first; the action waits for the ad only when
                // a rewarded ad is loaded and the counter has passed Cons.ADS_TO_SHOW_REWARD, and
                // in every other case it runs at once.
                if (((MainActivity)requireActivity()).mRewardedAd != null){
                    // For example, if the threshold were 2, taps that raise the count to 1 or 2
                    // crop immediately, while the tap that raises it to 3 shows the ad and the
                    // crop runs from the dismissal callback.
                    if (((MainActivity)requireActivity()).getCurAdsCountRwd() > Cons.ADS_TO_SHOW_REWARD){
                        ((MainActivity)requireActivity()).showReward();

                        ((MainActivity) requireActivity()).mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();

                                // While an ad is showing, the crop waits for the ad to be
                                // dismissed. SetWallpaperTask tells the user once the wallpaper is
                                // set.
                                cropWallpaper();
                            }
                        });
                    }else {
                        cropWallpaper();
                    }
                }else {
                    cropWallpaper();
                }
            }

        });


        // Download uses the same ad gate as apply, but its action saves the current page to the
        // gallery.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity)requireActivity()).addADSCountRwd();
                if (((MainActivity)requireActivity()).mRewardedAd != null){
                    if (((MainActivity)requireActivity()).getCurAdsCountRwd() > Cons.ADS_TO_SHOW_REWARD){
                        ((MainActivity)requireActivity()).showReward();

                        ((MainActivity) requireActivity()).mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();

                                // The page is read when the ad closes, not when the button was
                                // tapped.
                                saveImage(viewPager.getCurrentItem());
                                showSnackbar(view, "wallpaper has been saved to your gallery");
                            }
                        });
                    }else {
                        // saveImage only starts an asynchronous Glide load, so the snackbar
                        // appears before the file is written.
                        saveImage(viewPager.getCurrentItem());
                        showSnackbar(view, "wallpaper has been saved to your gallery");
                    }
                }else {
                    saveImage(viewPager.getCurrentItem());
                    showSnackbar(view, "wallpaper has been saved to your gallery");
                }

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });

        // Full screen uses the same ad gate; all three branches pause the banner, store the
        // current name, and replace the full-screen container.
        btnFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)requireActivity()).addADSCountRwd();
                if (((MainActivity)requireActivity()).mRewardedAd != null){
                    if (((MainActivity)requireActivity()).getCurAdsCountRwd() > Cons.ADS_TO_SHOW_REWARD){
                        ((MainActivity)requireActivity()).showReward();

                        ((MainActivity) requireActivity()).mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();

                                ((MainActivity) requireActivity()).mAdView.pause();

                                // The chosen wallpaper is passed through the static
                                // Cons.WALLPAPER_STRING, not through fragment arguments, so it has
                                // to be set before the transaction commits.
                                FulScreenFragment fulScreenFragment = new FulScreenFragment();

                                Cons.WALLPAPER_STRING = wallpaperList.get(viewPager.getCurrentItem());

                                // The four custom animations cover enter, exit, pop-enter and
                                // pop-exit, and addToBackStack lets Back return to this page.
                                requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                                        R.animator.animator_right_to_left,
                                        R.animator.animator_left_to_right,
                                        R.animator.animator_right_to_left,
                                        R.animator.animator_left_to_right)
                                        .replace(requireActivity().findViewById(R.id.fl_detail_holder_full).getId(), fulScreenFragment)
                                        .addToBackStack(this.getClass().getName())
                                        .commit();

                            }
                        });
                    }else {
                        ((MainActivity) requireActivity()).mAdView.pause();

                        FulScreenFragment fulScreenFragment = new FulScreenFragment();

                        Cons.WALLPAPER_STRING = wallpaperList.get(viewPager.getCurrentItem());

                        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                                R.animator.animator_right_to_left,
                                R.animator.animator_left_to_right,
                                R.animator.animator_right_to_left,
                                R.animator.animator_left_to_right)
                                .replace(requireActivity().findViewById(R.id.fl_detail_holder_full).getId(), fulScreenFragment)
                                .addToBackStack(this.getClass().getName())
                                .commit();

                    }
                }else {
                    ((MainActivity) requireActivity()).mAdView.pause();

                    FulScreenFragment fulScreenFragment = new FulScreenFragment();

                    Cons.WALLPAPER_STRING = wallpaperList.get(viewPager.getCurrentItem());

                    requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                            R.animator.animator_right_to_left,
                            R.animator.animator_left_to_right,
                            R.animator.animator_right_to_left,
                            R.animator.animator_left_to_right)
                            .replace(requireActivity().findViewById(R.id.fl_detail_holder_full).getId(), fulScreenFragment)
                            .addToBackStack(this.getClass().getName())
                            .commit();

                }


            }
        });


        return view;
    }

    /**
     * Resumes the banner ad paused when full screen opened.
     */
    @Override
    public void onResume() {
        ((MainActivity) requireActivity()).mAdView.resume();
        // Cons.isFROMHOME picks the page: when set, the pager jumps to Cons.POS_WALLPAPER;
        // otherwise it stays on its current item, as after a crop started by apply.
        if (Cons.isFROMHOME){
            viewPager.setCurrentItem(Cons.POS_WALLPAPER);
        }else{
            viewPager.setCurrentItem(viewPager.getCurrentItem());
        }

        super.onResume();
    }

    /**
     * Receives the UCrop result because cropWallpaper starts UCrop with this fragment as the
     * caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            try {
                // UCrop.getOutput gives the destination URI built in cropWallpaper, and the
                // cropped image is decoded from it for the bottom sheet; a decode failure is only
                // printed and no dialog appears.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), UCrop.getOutput(data));
                showBottomSheetDialog(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    /**
     * Loads the asset with Glide and, once it is ready, writes it as a JPEG into the public
     * Pictures area, through MediaStore from Android Q on and as a direct file before that.
     */
    private void saveImage(int position) {
        String wallpaperUrl = ("file:///android_asset/wallpaper/" + wallpaperList.get(position));

        Context applicationContext = requireActivity().getApplicationContext();

        File myDir = new File(applicationContext.getExternalFilesDir(null), requireActivity().getString(R.string.download_folder));

        final String fileName;
        // The gallery name is the last path segment of the wallpaper name, so "goat.jpg" stays
        // "goat.jpg" and "set/goat.jpg" becomes "goat.jpg".
        Uri uri = Uri.parse(wallpaperList.get(position));
        fileName = uri.getLastPathSegment();

        // preload() starts the load without a view target, so all of the saving happens inside the
        // listener callbacks on the main thread.
        Glide.with(requireActivity())
                .load(wallpaperUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        Bitmap bitmap = drawableToBitmap(resource);
                        OutputStream outputStream = null;
                        // From Q on, apps add images to shared storage through MediaStore with a
                        // relative path instead of writing to a file path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                            // DATE_ADDED is stored in seconds, so the milliseconds are divided by
                            // 1000, while DATE_TAKEN below stays in milliseconds.
                            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.MediaColumns.TITLE, fileName);
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                            values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                            // The image is placed in Pictures/<download folder>.
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + requireActivity().getString(R.string.download_folder));
                            // The row is inserted as pending so other apps don't see a
                            // half-written image; it is cleared only after the JPEG has been
                            // written and closed.
                            values.put(MediaStore.MediaColumns.IS_PENDING, true);
                            Uri uri = requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                            if (bitmap != null) {
                                try {
                                    outputStream = requireActivity().getContentResolver().openOutputStream(uri);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                    outputStream.close();

                                    // Reusing the same values with IS_PENDING false publishes the
                                    // finished entry in the update call.
                                    values.put(MediaStore.MediaColumns.IS_PENDING, false);
                                    requireActivity().getContentResolver().update(uri, values, null, null);
                                    return true;
                                } catch (Exception e) {
                                    // A failure to write drops the pending entry and returns
                                    // false, and the caller still shows the "saved" snackbar
                                    // regardless.
                                    if (uri != null) {
                                        requireActivity().getContentResolver().delete(uri, null, null);
                                    }
                                    return false;
                                }
                            } else {
                                return false;
                            }

                        } else {
                            // Before Q the file is written straight to the public Pictures
                            // directory under the app name.
                            File imageFileFolder = new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + requireActivity().getString(R.string.app_name));
                            // mkdirs creates the app folder under Pictures on the first save.
                            if (!imageFileFolder.exists()) {
                                imageFileFolder.mkdirs();
                            }
                            File imageFile = new File(imageFileFolder, fileName);
                            try {
                                outputStream = new FileOutputStream(imageFile);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                outputStream.close();

                                ContentValues values = new ContentValues();
                                // Inserting the absolute path in DATA registers the new file with
                                // the media store so it shows up in the gallery.
                                values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                                requireActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                                return true;
                            } catch (Exception e) {
                                return false;
                            }
                        }
                    }

                    // Returning false leaves the failure to Glide's normal handling; nothing is
                    // written and no message is shown here.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                })
                .preload();
    }


    /**
     * Reuses the bitmap inside a BitmapDrawable when it has one; otherwise it draws the drawable
     * onto a new ARGB_8888 bitmap of its intrinsic size.
     */
    public static Bitmap drawableToBitmap (Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap;

        // Drawables without an intrinsic size report -1, as a ColorDrawable does, so a 1×1 bitmap
        // is used and the drawable fills it.
        if(drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas, or draw would paint with the drawable's old bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted or the device is below M;
     * otherwise it starts the request with code 1025 and returns false, so the answer arrives
     * later in the activity's permission callback.
     */
    public Boolean checkPermission() {
        int requestExternalStorageCode = 1025;
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestExternalStorageCode);
            return false;
        }
        return true;
    }

    /**
     * Offers home, lock or both as targets for the cropped bitmap; each choice starts a
     * SetWallpaperTask with the matching option string and closes the sheet.
     */
    public void showBottomSheetDialog(final Bitmap bitmap) {

        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_set_wallpaper, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(requireActivity());
        dialog.setContentView(view);
        // The sheet's own container is made transparent so the dialog layout's background shows
        // through.
        Objects.requireNonNull(dialog.getWindow()).findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        dialog.show();

        TextView textHomeLockScreen, textHomeScreenAndLockScreen, textHomeScreen;
        textHomeLockScreen = dialog.findViewById(R.id.textHomeLockScreen);
        textHomeScreenAndLockScreen = dialog.findViewById(R.id.textHomeScreenAndLockScreen);
        textHomeScreen = dialog.findViewById(R.id.textHomeScreen);

        // The option strings "HOME", "LOCK" and "BOTH" must match the case labels in
        // SetWallpaperTask.onPostExecute exactly.
        Objects.requireNonNull(textHomeScreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SetWallpaperTask(bitmap, "HOME").execute();
                dialog.dismiss();
            }
        });

        Objects.requireNonNull(textHomeLockScreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SetWallpaperTask(bitmap, "LOCK").execute();
                dialog.dismiss();
            }
        });

        Objects.requireNonNull(textHomeScreenAndLockScreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SetWallpaperTask(bitmap, "BOTH").execute();
                dialog.dismiss();
            }
        });

    }

    /**
     * doInBackground does nothing, so the wallpaper is set in onPostExecute, which AsyncTask runs
     * on the main thread after the empty background step.
     */
    public class SetWallpaperTask extends AsyncTask<String, String, String> {

        Bitmap bmImg;
        String options;

        private SetWallpaperTask(Bitmap bmImg, String options) {
            this.bmImg = bmImg;
            this.options = options;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Sets the bitmap as the wallpaper for the chosen screens and shows a snackbar on success;
         * exceptions are printed and no message is shown.
         */
        @Override
        public void onPostExecute(String args) {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(requireActivity().getApplicationContext());
            try {
                // Offset steps of 0 tell the launcher there are no scroll pages, so the image
                // isn't panned across home screens.
                myWallpaperManager.setWallpaperOffsetSteps(0, 0);
                // Choosing home or lock separately needs the flags API from N on; older versions
                // set a single wallpaper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    switch (options) {
                        case "HOME":
                            // A null crop rectangle uses the whole bitmap, and true allows the
                            // wallpaper to be backed up.
                            myWallpaperManager.setBitmap(bmImg, null, true, WallpaperManager.FLAG_SYSTEM);
                            break;
                        case "LOCK":
                            myWallpaperManager.setBitmap(bmImg, null, true, WallpaperManager.FLAG_LOCK);
                            break;
                        case "BOTH":
                            // The plain setBitmap call applies to both the home and the lock
                            // screen.
                            myWallpaperManager.setBitmap(bmImg);
                            break;
                    }
                } else {
                    myWallpaperManager.setBitmap(bmImg);
                }
                // requireView() needs the fragment's view to still exist when the task finishes.
                showSnackbar(requireView(), "successfully set the wallpaper");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Copies the current asset to a cache file and starts UCrop on it, writing the result to
     * cropped/image.png in the external cache.
     */
    public void cropWallpaper() {
        Uri fromUri = Uri.fromFile(saveImageCropped());
        // The "cropped" folder is created before its path is handed to UCrop so the output file
        // can be written there.
        new File(requireActivity().getExternalCacheDir(), "cropped").mkdirs();

        Uri destinationUri = Uri.fromFile(new File(requireActivity().getExternalCacheDir(), "cropped/image.png"));

        // UCrop keeps the source aspect ratio and writes PNG, which matches the destination's .png
        // name.
        advancedConfig(basisConfig(UCrop.of(fromUri, destinationUri)))
                .start(requireActivity(), this);
    }

    private UCrop basisConfig(@NonNull UCrop uCrop) {
        return uCrop.useSourceImageAspectRatio();
    }

    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        return uCrop.withOptions(options);
    }

    /**
     * Returns a file in the external cache holding the current wallpaper, named "uncropped" plus
     * the asset's extension; an IOException is printed and null is returned.
     */
    private File saveImageCropped() {
        try {

            // 1. Load bitmap from assets using wallpaper name
            // 2. Create folder to store the uncropped file
            // 3. Create the file with a proper format
            // 4. Save the bitmap into file, and return the file

            Bitmap bitmap = loadBitmapFromAssets(requireActivity(), wallpaperList.get(viewPager.getCurrentItem()));

            File myDir = new File(requireActivity().getExternalCacheDir(), requireActivity().getString(R.string.app_name));
            if (!myDir.exists()) {
                myDir.mkdirs();
            }

            String fileName = wallpaperList.get(viewPager.getCurrentItem());
            // The extension runs from the last dot, so "a.b.jpg" gives ".jpg".
            String fileExtension = fileName.substring(fileName.lastIndexOf("."));
            fileName = myDir + File.separator + "uncropped" + fileExtension;

            File file = new File(fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            // ".jpg" and ".jpeg" are written as JPEG and every other extension as PNG, both at
            // quality 100; PNG ignores the quality value.
            if (fileExtension.contains("jpg") || fileExtension.contains("jpeg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }

            fileOutputStream.close();

            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens wallpaper/<name> from the assets, decodes it and returns the bitmap, or null when the
     * asset can't be opened or read.
     */
    public Bitmap loadBitmapFromAssets(Context context, String wallpaperName) {
        InputStream stream = null;
        try {
            stream = context.getAssets().open("wallpaper/" + wallpaperName);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the large holder inside the given view, so v must be this fragment's root view.
     */
    public void showSnackbar(View v, String msg){
        ConstraintLayout.LayoutParams params = new Constraints.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, 0, 0, 0);

        // The snackbar attaches to cl_holder_big, and its view gets full-width, wrap-content
        // parameters with zero margins.
        Snackbar snackbar = Snackbar.make(v.findViewById(R.id.cl_holder_big), msg, Snackbar.LENGTH_SHORT);
        View snackbar_view = snackbar.getView();
        snackbar_view.setLayoutParams(params);
        snackbar.show();
    }
}
