/*
 * Edits one PAN record for a grower and saves it. When the view is created it takes the record
 * shared in Utility.selectedPan, or a new one, and fills in the NRC from the selected grower if
 * there is one. It then loads the NRC, PAN and card number into the fields. On submit the three
 * trimmed values are checked in order and written back. The record is marked "Local", passed to
 * DataSync and the screen is popped off the navigation stack.
 */
package com.evveza.ibuy.Pan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.PanDetails;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

public class PanEditFragment extends Fragment {

    private EditText nrcField, panField, cardNoField;
    /**
     * May be the same object as Utility.selectedPan, so edits change that shared record too.
     */
    private PanDetails pan;
    DataSync dataSync;
    Context context;
    Utility utility;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pan_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context, utility and dataSync are set only here, and updatePanObject needs them, so
        // saving only works after the view exists.
        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);

        pan = Utility.selectedPan;
        if (pan == null) {
            pan = new PanDetails();
        }
        // A selected grower's NRC replaces whatever NRC the record had; with no grower the
        // record's own value is kept.
        pan.nrc = (Utility.selectedGrower != null) ? Utility.selectedGrower.nrc : pan.nrc;

        nrcField = view.findViewById(R.id.nrcField);
        panField = view.findViewById(R.id.panField);
        cardNoField = view.findViewById(R.id.cardNoField);

        nrcField.setText(pan.nrc);
        panField.setText(pan.PAN);
        cardNoField.setText(pan.CardNo);

        Button submitButton = view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(v -> updatePanObject());
    }

    private void updatePanObject() {
        String nrc = nrcField.getText().toString().trim();
        // This local shadows the pan field, so the record is reached below through this.pan.
        String pan = panField.getText().toString().trim();
        String cardNo = cardNoField.getText().toString().trim();

        // Checks run NRC, then PAN, then card number, and stop at the first empty one; nothing is
        // saved until all three pass.
        if (nrc.isEmpty()) {
            Toast.makeText(context, "Grower NRC is missing.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pan.isEmpty()) {
            panField.setError("PAN is required.");
            return;
        }
        if (cardNo.isEmpty()) {
            cardNoField.setError("Card No is required.");
            return;
        }

        this.pan.nrc = nrc;
        this.pan.PAN = pan;
        this.pan.CardNo = cardNo;
        // Set on every save, replacing any earlier status.
        this.pan.sync_status = "Local";

        dataSync.putData(this.pan);

        Toast.makeText(context, "UBA/PAN details saved!", Toast.LENGTH_SHORT).show();

        popBack(R.id.nav_pan_edit);
    }

    private void popBack(int from) {
        NavController nav = Navigation.findNavController(requireView());
        // Passing true also pops nav_pan_edit itself, not only the screens above it.
        nav.popBackStack(from, true);
    }
}
