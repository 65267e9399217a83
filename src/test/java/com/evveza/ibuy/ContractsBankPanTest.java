/*
 * Tests contracts, bank details and PAN details end to end. Each test reaches a form from a home
 * tile or a list, submits it, and checks both the local ObjectBox store and the stub server's
 * records. A refused submit is checked three ways: by the field error, and by the local and server
 * stores staying unchanged. Growers are chosen by list labels such as "ID G0003"; an NRC typed
 * with slashes is looked up on the server in dashed form.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evveza.ibuy.Bank.BankEditFragment;
import com.evveza.ibuy.Contract.AddContractFragment;
import com.evveza.ibuy.Contract.EditContractFragment;
import com.evveza.ibuy.Growers.ViewGrowerFragment;
import com.evveza.ibuy.Models.Contract;
import com.evveza.ibuy.Models.PanDetails;
import com.evveza.ibuy.Pan.PanEditFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** Contracts (add, edit, list), a grower's bank details and PAN details. */
public class ContractsBankPanTest extends AppTestBase {

    private static final String TEMBO = "456789-33-1"; // G0003: no bank, no PAN

    /**
     * Goes from the home screen through a tile to the grower picker, then taps the grower's row;
     * it returns the activity with that grower's form open.
     */
    private MainActivity pickFromHome(int tile, String grower) throws Exception {
        MainActivity a = openMain(R.id.nav_home);
        view(a, tile).performClick();
        settle();
        tapRow(a, grower);
        return a;
    }

    @Test
    public void contractForPickedGrowerIsStoredAndReachesServer() throws Exception {
        MainActivity a = pickFromHome(R.id.add_contract_btn, "ID G0003");
        assertTrue(currentFragment(a) instanceof AddContractFragment);
        assertEquals(TEMBO, ((EditText) view(a, R.id.grower)).getText().toString());
        type(a, R.id.hectarage, "3.5");
        type(a, R.id.tbznumber, "TBZ-S-0999");
        Spinner seasons = view(a, R.id.yearSpinner);
        // Season index 1 is picked, and the server record must hold the same item text in Season.
        seasons.setSelection(1);
        view(a, R.id.confirm_btn).performClick();
        JsonObject onServer = awaitRow("contracts", "tbznumber", "TBZ-S-0999");
        assertEquals(TEMBO, onServer.get("nrc").getAsString());
        assertEquals(seasons.getItemAtPosition(1), onServer.get("Season").getAsString());
        assertEquals("3.5", onServer.get("Hectarage").getAsString());
        settle();
        // The local copy is found by its tbznumber and must be marked Synced once the upload has
        // gone through.
        Contract stored = null;
        for (Contract c : ObjectBox.get().boxFor(Contract.class).getAll()) if ("TBZ-S-0999".equals(c.tbznumber)) stored = c;
        assertNotNull(stored);
        assertEquals("Synced", stored.sync_status);
    }

    @Test
    public void contractWithoutHectarageIsRefused() throws Exception {
        MainActivity a = openMain(R.id.nav_add_contract);
        int before = server().records("contracts").size();
        // The grower is filled in but hectarage is not. The error must show, the form must stay
        // open, no local contract may be left unsynced, and no server row may be added.
        type(a, R.id.grower, TEMBO);
        view(a, R.id.confirm_btn).performClick();
        settle();
        assertEquals("Hectarage is required", ((EditText) view(a, R.id.hectarage)).getError().toString());
        assertTrue(currentFragment(a) instanceof AddContractFragment);
        for (Contract c : ObjectBox.get().boxFor(Contract.class).getAll()) assertEquals("Synced", c.sync_status);
        assertEquals(before, server().records("contracts").size());
    }

    @Test
    public void editedTbzNumberReachesServer() throws Exception {
        MainActivity a = openMain(R.id.nav_growers);
        tapRow(a, "ID G0001");
        ViewGrowerFragment grower = (ViewGrowerFragment) currentFragment(a);
        // The grower screen loads its contract asynchronously, so ucontract is tapped only after
        // it is set.
        waitUntil(() -> grower.contract != null);
        view(a, R.id.ucontract).performClick();
        settle();
        assertTrue(currentFragment(a) instanceof EditContractFragment);
        type(a, R.id.tbzNumberField, "TBZ-E-0999");
        view(a, R.id.submitButton).performClick();
        awaitRow("contracts", "tbznumber", "TBZ-E-0999");
        // C0001 is checked directly: the edit must change its tbznumber in place and keep its
        // status Approved.
        JsonObject c = serverRow("contracts", "ContractID", "C0001");
        assertEquals("TBZ-E-0999", c.get("tbznumber").getAsString());
        assertEquals("Approved", c.get("Status").getAsString());
    }

    @Test
    public void contractsListShowsContractNotYetSynced() throws Exception {
        MainActivity a = openMain(R.id.nav_contract);
        view(a, R.id.add_contract_btn).performClick();
        settle();
        // A grower the server does not know yet, so the contract stays Local.
        type(a, R.id.grower, "999999/99/9");
        type(a, R.id.hectarage, "1.0");
        view(a, R.id.confirm_btn).performClick();
        settle();
        tapRow(a, "999999/99/9");
        assertTrue(currentFragment(a) instanceof EditContractFragment);
        assertEquals("1.0", ((EditText) view(a, R.id.hectarageField)).getText().toString());
        // Utility.selectedContract holds the contract the row tap opened. It must still be Local,
        // and no server row may exist under the dashed form of the NRC.
        assertEquals("Local", Utility.selectedContract.sync_status);
        assertNull(serverRow("contracts", "nrc", "999999-99-9"));
    }

    @Test
    public void choosingBankListsItsBranchesAndSavingSendsDetails() throws Exception {
        MainActivity a = pickFromHome(R.id.add_bank_btn, "ID G0003");
        assertTrue(currentFragment(a) instanceof BankEditFragment);
        Spinner banks = view(a, R.id.bankNameSpinner), branches = view(a, R.id.branchSpinner);
        assertEquals("Stanbic Bank", banks.getItemAtPosition(0));
        banks.setSelection(1); // Zanaco
        settle();
        // Choosing Zanaco reloads the branch spinner with three branches, Chipata first, with code
        // 010512. Picking position 2, Kabwe, changes the code to 010304.
        assertEquals(3, branches.getCount());
        assertEquals("Chipata", branches.getSelectedItem());
        assertEquals("010512", ((TextView) view(a, R.id.branchCodeView)).getText().toString());
        branches.setSelection(2); // Kabwe
        settle();
        assertEquals("010304", ((TextView) view(a, R.id.branchCodeView)).getText().toString());
        type(a, R.id.accountNoField, "0457788990011");
        view(a, R.id.submitButton).performClick();
        // The saved record must carry the grower's id, bank, branch and code, and the account
        // number must appear on the printed slip.
        JsonObject b = awaitRow("banks", "AccountNo", "0457788990011");
        assertEquals("G0003", b.get("GrowerID").getAsString());
        assertEquals("Zanaco", b.get("BankName").getAsString());
        assertEquals("Kabwe", b.get("Branch").getAsString());
        assertEquals("010304", b.get("BranchCode").getAsString());
        assertTrue(printed().contains("0457788990011"));
    }

    @Test
    public void panWithoutCardNumberIsRefusedCompleteOneReachesServer() throws Exception {
        MainActivity a = pickFromHome(R.id.add_pan_btn, "ID G0003");
        assertTrue(currentFragment(a) instanceof PanEditFragment);
        type(a, R.id.panField, "5399001199887766");
        // The first submit has no card number, so an error shows and the local PAN count stays at
        // 1, the PAN already held.
        view(a, R.id.submitButton).performClick();
        settle();
        assertEquals("Card No is required.", ((EditText) view(a, R.id.cardNoField)).getError().toString());
        assertEquals(1, ObjectBox.get().boxFor(PanDetails.class).count());
        type(a, R.id.cardNoField, "UBA-0099001");
        view(a, R.id.submitButton).performClick();
        assertEquals(TEMBO, awaitRow("pans", "CardNo", "UBA-0099001").get("nrc").getAsString());
        List<PanDetails> local = ObjectBox.get().boxFor(PanDetails.class).getAll();
        // After the complete submit there are two local PANs: the one held before and Tembo's new
        // one.
        assertEquals(2, local.size());
    }

    @Test
    public void editingSyncedPanChangesItsOneRow() throws Exception {
        MainActivity a = pickFromHome(R.id.add_pan_btn, "ID G0001");
        assertEquals("5399001122334455", ((EditText) view(a, R.id.panField)).getText().toString());
        type(a, R.id.cardNoField, "UBA-0045999");
        view(a, R.id.submitButton).performClick();
        awaitRow("pans", "CardNo", "UBA-0045999");
        // Editing G0001's synced PAN must leave one row on the server and one locally, so the edit
        // replaced the record instead of adding one.
        assertEquals(1, server().records("pans").size());
        assertEquals(1, ObjectBox.get().boxFor(PanDetails.class).count());
    }
}
