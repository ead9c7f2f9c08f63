/*
 * Covers the screens reachable from HomeActivity after login, one test per home button. Most tests
 * check that a list or search opens the right next screen for a record's status, and that
 * validation messages come before any result. Records are picked by rice card numbers and member
 * names that the server returns.
 */
package com.cyrira.ysrbimaekycwea;

import android.app.Activity;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrira.ysrbimaekycwea.Activity.Acknowledgement.AckDetailsActivity;
import com.cyrira.ysrbimaekycwea.Activity.Acknowledgement.NewAckListActivity;
import com.cyrira.ysrbimaekycwea.Activity.ClaimsModule.ClaimDetailsActivity;
import com.cyrira.ysrbimaekycwea.Activity.ClaimsModule.NewClaimListActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.NotSurveryDetailsActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.NotSurveyeKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.SearchRiceCardActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.SurveyLisActivity;
import com.cyrira.ysrbimaekycwea.Activity.InvalidAccounts.InvalidAccountDetailEntryActivity;
import com.cyrira.ysrbimaekycwea.Activity.InvalidAccounts.InvalidAccountsListActivity;
import com.cyrira.ysrbimaekycwea.Activity.InvalidAccounts.InvalidDetaiilsActvity;
import com.cyrira.ysrbimaekycwea.Activity.NotPaidClaims.NotPaidClaimListActivity;
import com.cyrira.ysrbimaekycwea.Activity.PolicyHoldereKYC.CheckAadhaarActivity;
import com.cyrira.ysrbimaekycwea.Activity.PolicyHoldereKYC.EKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.Reports.ReportsDataShowActivity;
import com.cyrira.ysrbimaekycwea.Activity.Reports.ReportsLisActivity;
import com.cyrira.ysrbimaekycwea.Activity.WEA.NotEnrolledKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.WEA.PolicyHolderKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.WEA.PolicyHolderWithOutKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.WEA.PolicyholderRicecardlistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/* Each screen that HomeActivity leads to, reached from LoginActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest extends StubServerTest {

    @Test
    public void aadhaarCheckShowsTheMemberAndLeadsToEkyc() throws Exception {
        // Tries an empty number, then 11 digits, then 12; only the last passes validation and
        // loads the member.
        CheckAadhaarActivity check = next(click(login(), R.id.aadhaarbtn), CheckAadhaarActivity.class);
        click(check, R.id.get_aadhar_det);
        assertEquals("Enter  Aadhar Number", dialogText(android.R.id.message));
        type(check, R.id.aadhar_no, "23456789012");
        click(check, R.id.get_aadhar_det);
        assertEquals("Enter Valid Aadhar Number", dialogText(android.R.id.message));
        type(check, R.id.aadhar_no, "234567890123");
        click(check, R.id.get_aadhar_det);
        waitFor(() -> shows(check.findViewById(R.id.totallayout), "Subba Rao"));
        assertEquals("12-May-75", ((TextView) check.findViewById(R.id.phdobtextview)).getText().toString());
        EKYCActivity ekyc = next(click(check, R.id.ekyc_btn), EKYCActivity.class);
        // The eKYC screen masks all but the last four digits, so 234567890123 becomes
        // ********0123.
        assertTrue(((TextView) ekyc.findViewById(R.id.detailstxt)).getText().toString().contains("********0123"));
    }

    @Test
    public void riceCardSearchOpensTheScreenForItsStatusOrShowsTheServersMessage() throws Exception {
        SearchRiceCardActivity search = next(click(login(), R.id.ricecardbtn), SearchRiceCardActivity.class);
        // The same ladder: an empty field and an 8-digit card are refused with fixed messages, a
        // 10-digit card the server does not know gets the server's own message, and then a known
        // card is entered.
        click(search, R.id.submitbtn);
        assertEquals("రైస్ కార్డు నమోదు చేయండి", dialogText(android.R.id.message));
        type(search, R.id.ricecardeditext, "28001234");
        click(search, R.id.submitbtn);
        assertEquals(" చెల్లుబాటు అయ్యే రైస్ కార్డు నమోదు చేయండి", dialogText(android.R.id.message));
        type(search, R.id.ricecardeditext, "2899999999");
        click(search, R.id.submitbtn);
        assertEquals("Rice card not found", dialogText(android.R.id.message));
        type(search, R.id.ricecardeditext, "2800123457");
        click(search, R.id.submitbtn);
        PolicyHolderKYCActivity kyc = next(search, PolicyHolderKYCActivity.class);
        // The status of 2800123457 sends it to PolicyHolderKYCActivity, whose details show its
        // holder.
        assertTrue(shows(kyc.findViewById(R.id.detailstxt), "Sujatha"));
    }

    @Test
    public void surveyListLeadsANotSurveyedMemberToTheEnrolmentForm() throws Exception {
        SurveyLisActivity list = next(click(login(), R.id.surveybtn), SurveyLisActivity.class);
        // 2800123458 is not surveyed, so its row opens NotSurveyeKYCActivity, and the form after
        // it comes pre-filled with the card.
        clickRow(list, R.id.ricecard_rec_view, "2800123458", R.id.layout);
        NotSurveyeKYCActivity kyc = next(list, NotSurveyeKYCActivity.class);
        type(kyc, R.id.kycaadhaaredittxt, "456789012345");
        type(kyc, R.id.kycnameedittxt, "Narasimha");
        NotSurveryDetailsActivity form = next(click(kyc, R.id.nextbtn), NotSurveryDetailsActivity.class);
        assertEquals("2800123458", ((TextView) form.findViewById(R.id.ricecardedittxt)).getText().toString());
    }

    @Test
    public void invalidAccountsListLeadsToTheCorrectionForm() throws Exception {
        InvalidAccountsListActivity list = next(click(login(), R.id.invalidbtn), InvalidAccountsListActivity.class);
        clickRow(list, R.id.ricecard_rec_view, "2800123459", R.id.layout);
        InvalidDetaiilsActvity details = next(list, InvalidDetaiilsActvity.class);
        InvalidAccountDetailEntryActivity form = next(click(details, R.id.nextbtn), InvalidAccountDetailEntryActivity.class);
        // The card carries over from the list; typing another one and tapping get details reloads
        // the holder shown.
        assertEquals("2800123459", ((TextView) form.findViewById(R.id.ricecard_et)).getText().toString());
        waitFor(() -> shows(form.findViewById(R.id.phnametxt), "Gopal"));
        type(form, R.id.ricecard_et, "2800123465");
        click(form, R.id.getdetailssbt);
        // Waiting for Lakshmamma shows the form was refilled for 2800123465.
        waitFor(() -> shows(form.findViewById(R.id.phnametxt), "Lakshmamma"));
    }

    @Test
    public void claimsListOpensAClaimAndNotPaidLeavesOutSettledClaims() throws Exception {
        Activity home = login();
        NewClaimListActivity claims = next(click(home, R.id.claimsbtn), NewClaimListActivity.class);
        // Claims are listed per secretariat; 10190123 is the code that login stores, as LoginTest
        // checks.
        pick(claims, R.id.seccodespinredtxt, "10190123");
        clickRow(claims, R.id.newclaimrecycle_view, "Sujatha", 0);
        clickRow(claims, R.id.newclaimrecycle_view, "Venkata Rao", R.id.card_view);
        ClaimDetailsActivity details = next(claims, ClaimDetailsActivity.class);
        // The claim details show the rice card the claim belongs to.
        assertTrue(shows(details.findViewById(R.id.detailstxt), "2800123456"));

        NotPaidClaimListActivity notPaid = next(click(home, R.id.notpaidbtn), NotPaidClaimListActivity.class);
        // Finding Venkata Rao first proves the not-paid list has loaded, so Sujatha's settled
        // claim being absent is meaningful.
        clickRow(notPaid, R.id.newclaimrecycle_view, "Venkata Rao", 0);
        assertFalse(shows(notPaid.findViewById(R.id.newclaimrecycle_view), "Sujatha"));
    }

    @Test
    public void reportsFilterByTypedCardAndARowShowsThatCardsDataAndGoesBack() throws Exception {
        ReportsLisActivity list = next(click(login(), R.id.reportsbtn), ReportsLisActivity.class);
        // Narrows the list to 2800123456, the only card containing 123456.
        searchLeavesOneCardOrNone(list, "123456");
        clickRow(list, R.id.ricecard_rec_view, "2800123456", 0);
        ReportsDataShowActivity report = next(list, ReportsDataShowActivity.class);
        // Searches the whole window, so the name is found in whichever of the report's views holds
        // it.
        waitFor(() -> shows(report.getWindow().getDecorView(), "Venkata Rao"));
        // Back from the report must bring the list back.
        report.onBackPressed();
        next(report, ReportsLisActivity.class);
    }

    @Test
    public void weaListFiltersByTypedRiceCardAndOpensTheScreenForItsStatus() throws Exception {
        Activity home = login();
        PolicyholderRicecardlistActivity list = next(click(home, R.id.weabtn), PolicyholderRicecardlistActivity.class);
        clickRow(list, R.id.ricecard_rec_view, "2800123456", R.id.layout);
        next(list, PolicyHolderWithOutKYCActivity.class);

        // A fresh list is opened for the second card, so the search starts from the full list.
        PolicyholderRicecardlistActivity again = next(click(home, R.id.weabtn), PolicyholderRicecardlistActivity.class);
        searchLeavesOneCardOrNone(again, "123458");
        clickRow(again, R.id.ricecard_rec_view, "2800123458", R.id.layout);
        // The chosen card reaches the next screen as the "ricecardnumber" intent extra.
        assertEquals("2800123458", next(again, NotEnrolledKYCActivity.class).getIntent().getStringExtra("ricecardnumber"));
    }

    @Test
    public void acknowledgementsListTheChosenSecretariatsClaims() throws Exception {
        NewAckListActivity list = next(click(login(), R.id.ackbtn), NewAckListActivity.class);
        // Acknowledgements are listed per secretariat too, chosen the same way as for claims.
        pick(list, R.id.seccodespinredtxt, "10190123");
        clickRow(list, R.id.newclaimrecycle_view, "Venkata Rao", R.id.card_view);
        AckDetailsActivity details = next(list, AckDetailsActivity.class);
        assertTrue(shows(details.findViewById(R.id.detailstxt), "2800123456"));
    }

    /* Once the list has its cards, types part of one rice card into the search: only that card stays; then, from the
       whole list again, a number that no card has: none stays. Ends with the query for that one card. */
    private static void searchLeavesOneCardOrNone(Activity list, String query) {
        RecyclerView cards = list.findViewById(R.id.ricecard_rec_view);
        SearchView search = list.findViewById(R.id.searchView);
        // Waits for more than one card, so narrowing to one proves the filter worked rather than a
        // short list.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 1);
        // With submit false, setQuery still fires the text listener, so the adapter filters at
        // once and the count is checked without a wait.
        search.setQuery(query, false);
        assertEquals(1, cards.getAdapter().getItemCount());
        search.setQuery("", false);
        search.setQuery("0000000000", false);
        assertEquals(0, cards.getAdapter().getItemCount());
        // Leaves the list showing only the queried card, for the caller's clickRow.
        search.setQuery(query, false);
    }
}
