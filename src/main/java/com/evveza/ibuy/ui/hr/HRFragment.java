/*
 * Shows an HR dashboard: after the layout is inflated, onViewCreated fills a profile card from
 * locally stored username, role and userid, then gives each tile a click handler that navigates to
 * its destination. The photo is looked up first in ProfilePhotoCache at size 192. On a miss, Glide
 * fetches a 192-pixel thumbnail, with the profilePhotoUrl request as its error fallback. The
 * result is circle-cropped, shown, and stored back under the same id and size, so later visits
 * skip the network. Missing tiles are skipped, and navigation errors become a toast.
 */
package com.evveza.ibuy.ui.hr;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evveza.ibuy.Api;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.util.ProfilePhotoCache;

/**
 * HR hub tile grid. Each tile navigates to its module.
 */
public class HRFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hr, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindProfileCard(view);
        wireTiles(view);
    }

    /** Fill the profile card: username, role chip and circular dp photo (cached). */
    private void bindProfileCard(@NonNull View root) {
        Utility storage = new Utility(requireContext());
        TextView nameView = root.findViewById(R.id.hr_username);
        TextView roleView = root.findViewById(R.id.hr_user_role);
        final ImageView dp = root.findViewById(R.id.hr_dp_image);

        String user = storage.readFile("username");
        nameView.setText(TextUtils.isEmpty(user) ? "User" : user);

        String role = storage.readFile("role");
        String userid = storage.readFile("userid");
        // Stored values can be the literal text "null", which is treated like empty, so role
        // "null" with id "42" shows just "ID 42".
        boolean hasRole = !TextUtils.isEmpty(role) && !"null".equalsIgnoreCase(role);
        boolean hasId = !TextUtils.isEmpty(userid) && !"null".equalsIgnoreCase(userid);
        // Role "Manager" with id "42" renders as "Manager  ·  ID 42".
        if (hasRole && hasId) {
            roleView.setText(role + "  ·  ID " + userid);
        } else if (hasRole) {
            roleView.setText(role);
        } else if (hasId) {
            roleView.setText("ID " + userid);
        } else {
            // Explicitly cleared so the chip shows no layout placeholder text when neither value
            // exists.
            roleView.setText("");
        }

        // Without an id no photo request is made and the image view keeps its layout default.
        if (hasId) {
            Bitmap cached = ProfilePhotoCache.get(userid, 192);
            if (cached != null) {
                dp.setImageBitmap(cached);
            } else {
                // Final copy so the anonymous target can use the id when caching.
                final String uid = userid;
                // Used only if the thumbnail request fails; both requests are sized 192x192 to
                // match the cache size key.
                RequestBuilder<Bitmap> errorRequest = Glide.with(requireContext())
                        .asBitmap()
                        .load(Api.profilePhotoUrl(uid))
                        .override(192, 192);
                Glide.with(requireContext())
                        .asBitmap()
                        .load(Api.profileThumbUrl(uid, 192))
                        .override(192, 192)
                        .error(errorRequest)
                        .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                // Cropped before display and caching, so cache hits above can be
                                // set directly without cropping again.
                                Bitmap circular = circleCropBitmap(resource);
                                dp.setImageBitmap(circular);
                                ProfilePhotoCache.put(uid, 192, circular);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // Reached only when both the thumbnail and the fallback request
                                // have failed.
                                dp.setImageResource(R.drawable.bg_avatar_placeholder);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {}
                        });
            }
        }
    }

    /** Center-crop a bitmap into a circle. */
    @NonNull
    private static Bitmap circleCropBitmap(@NonNull Bitmap src) {
        // For a 300x200 source, size is 200, x is 50 and y is 0, giving the centered source rect
        // (50,0)-(250,200).
        int size = Math.min(src.getWidth(), src.getHeight());
        int x = (src.getWidth() - size) / 2;
        int y = (src.getHeight() - size) / 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(output);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        // The opaque circle must be drawn first: SRC_IN then keeps photo pixels only where this
        // circle is, leaving the corners transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, new android.graphics.Rect(x, y, x + size, y + size), new android.graphics.Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * Each call pairs a tile view id with a navigation destination id; a new tile needs an id in
     * both the layout and the navigation graph.
     */
    private void wireTiles(@NonNull View root) {
        wire(root, R.id.hr_info, R.id.nav_hr_info);
        wire(root, R.id.hr_leave, R.id.nav_hr_leave);
        wire(root, R.id.hr_travel, R.id.nav_hr_travel);
        wire(root, R.id.hr_fuel, R.id.nav_hr_fuel);
        wire(root, R.id.hr_refund, R.id.nav_hr_refund);
        wire(root, R.id.hr_approvals, R.id.nav_hr_approvals);
        wire(root, R.id.hr_complaints, R.id.nav_hr_complaints);
        wire(root, R.id.hr_advance, R.id.nav_hr_advance);
        wire(root, R.id.hr_payslips, R.id.nav_hr_payslips);
        wire(root, R.id.hr_incident, R.id.nav_hr_incident);
        wire(root, R.id.hr_medical, R.id.nav_hr_medical);
        wire(root, R.id.hr_kin, R.id.nav_hr_kin);
        wire(root, R.id.hr_education, R.id.nav_hr_education);
        wire(root, R.id.hr_assets, R.id.nav_hr_assets);
        wire(root, R.id.hr_vehicle, R.id.nav_hr_vehicles);
    }

    private void wire(@NonNull View root, int tileId, int actionId) {
        View tile = root.findViewById(tileId);
        // Tiles absent from the current layout are skipped instead of failing on a null view.
        if (tile == null) return;
        tile.setOnClickListener(v -> {
            try {
                // Resolved from the clicked view at click time, so the controller is found through
                // the view hierarchy hosting this fragment.
                NavController nav = Navigation.findNavController(v);
                nav.navigate(actionId);
            } catch (Throwable t) {
                // Don't let a bad destination crash the dashboard.
                Toast.makeText(requireContext(), "Couldn't open page: " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
