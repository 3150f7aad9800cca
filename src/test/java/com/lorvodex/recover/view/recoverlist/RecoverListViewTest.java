/*
 * Walks RecoverActivity from its deep link through several recovery pages, against a new
 * StandInServer in each test, then checks the requests the server recorded and the toasts shown.
 * goodsListOf submits an id, confirms the profile page and waits until the goods list holds more
 * than its title row. bindStepOf then picks the row at index 1 and confirms it to reach the bind
 * page. The helpers must run in that order, because each starts from the page the previous one
 * left in the container. Each test either checks the ids sent by the order check or fills in a
 * phone and code on the bind page and reads the latest toast.
 */
package com.lorvodex.recover.view.recoverlist;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lorvodex.login.R;
import com.lorvodex.recover.RecoverActivity;
import com.lorvodex.recover.adapter.RecoverListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.login.model.GoodsItem;
import app.login.recover.bindphone.RecoverBindPhoneView;
import app.login.recover.ui.RecoverUserProfileView;
import standin.StandInServer;

/**
 * The recovery's goods list, as the chain reaches it from the account it found: it lists the stand-in's goods, and
 * the goods the account bought, once picked, prove it and lead on to binding a new phone, where a wrong texted code
 * shows the back end's refusal; the last row picked is sent too.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoverListViewTest {

    /** Walks the recovery from the account with this red id to its goods list, once the goods have loaded. */
    private static RecoverListView goodsListOf(String redId) throws Exception {
        // Each call builds a new activity, so every walk starts from the first recovery page.
        RecoverActivity screen = Robolectric.buildActivity(RecoverActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://account_recovery"))).setup().get();
        FrameLayout pages = screen.findViewById(R.id.mProcessContainer);
        ((EditText) screen.findViewById(R.id.mRedIdEditText)).setText(redId);
        screen.findViewById(R.id.mSubmitTextView).performClick();
        waitFor(() -> pages.getChildAt(0) instanceof RecoverUserProfileView);
        pages.getChildAt(0).findViewById(R.id.mConfirmTextView).performClick();
        // An item count above 1 means the goods have arrived, since index 0 holds the title row.
        // Waiting only for the page type could catch an adapter that still holds the title alone.
        waitFor(() -> pages.getChildAt(0) instanceof RecoverListView
                && ((RecoverListView) pages.getChildAt(0)).adapter.getItemCount() > 1);
        return (RecoverListView) pages.getChildAt(0);
    }

    /** The bind step that the second goods row, picked and confirmed, leads to. */
    private static View bindStepOf(RecoverListView goods) throws Exception {
        FrameLayout pages = (FrameLayout) goods.getParent();
        ((GoodsItem) goods.adapter.getData().get(1)).setChecked(true);
        goods.findViewById(R.id.mConfirmTextView).setEnabled(true);
        goods.findViewById(R.id.mConfirmTextView).performClick();
        waitFor(() -> pages.getChildAt(0) instanceof RecoverBindPhoneView);
        return pages.getChildAt(0);
    }

    @Test
    public void theBoughtGoodsPickedLeadToBindingAPhone() throws Exception {
        StandInServer server = StandInServer.start();
        RecoverListView goods = goodsListOf("100001");
        FrameLayout pages = (FrameLayout) goods.getParent();

        RecoverListAdapter adapter = goods.adapter;
        GoodsItem first = (GoodsItem) adapter.getData().get(1);
        // For id 100001 the server's first goods entry is expected to be g1, and the order check
        // below must carry exactly that id as ids=g1.
        assertEquals("g1", first.getId());
        first.setChecked(true);
        View confirm = goods.findViewById(R.id.mConfirmTextView);
        confirm.setEnabled(true);
        confirm.performClick();
        waitFor(() -> pages.getChildAt(0) instanceof RecoverBindPhoneView);

        // The order check request is matched by its path prefix and its ids parameter, with the
        // full request list as the failure message.
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/account_recovery/order_check") && r.contains("ids=g1")));
        assertTrue(pages.getChildAt(0) instanceof RecoverBindPhoneView);
    }

    @Test
    public void aWrongTextedCodeAtTheBindStepShowsTheRefusal() throws Exception {
        StandInServer server = StandInServer.start();
        View bind = bindStepOf(goodsListOf("100001"));

        ((EditText) bind.findViewById(R.id.mPhoneNumberEditText)).setText("13900000055");
        // Clicking the countdown view asks for a texted code. waitFor then polls until
        // StandInServer has recorded one for the pair ("86", this number).
        bind.findViewById(R.id.checkCodeCountDownTextView).performClick();
        waitFor(() -> server.smsCode("86", "13900000055") != null);
        ((EditText) bind.findViewById(R.id.checkCodeText)).setText(
                "000000".equals(server.smsCode("86", "13900000055")) ? "111111" : "000000");
        bind.findViewById(R.id.mLoginView).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The expected toast is the server's refusal text for a mismatched code.
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast());
    }

    /** The right texted code, but the back end has lost the recovery by the time the phone is bound: its refusal shows. */
    @Test
    public void aRefusedBindOfTheProvedPhoneShowsTheRefusal() throws Exception {
        StandInServer server = StandInServer.start();
        View bind = bindStepOf(goodsListOf("100001"));
        // Resetting the server once the bind page is reached drops the recovery it began. The code
        // requested below is still issued afresh, so only the bind call is refused.
        server.reset();

        ((EditText) bind.findViewById(R.id.mPhoneNumberEditText)).setText("13900000055");
        bind.findViewById(R.id.checkCodeCountDownTextView).performClick();
        waitFor(() -> server.smsCode("86", "13900000055") != null);
        ((EditText) bind.findViewById(R.id.checkCodeText)).setText(server.smsCode("86", "13900000055"));
        bind.findViewById(R.id.mLoginView).performClick();
        // Waiting for the bind_phone request first proves that the code check passed and the bind
        // was attempted before the toast is read.
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/account_recovery/bind_phone")));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no such recovery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLastGoodsRowPickedIsSent() throws Exception {
        StandInServer server = StandInServer.start();
        RecoverListView goods = goodsListOf("100002");
        // The last entry of the adapter's data is picked, whatever the list's length, so the ids
        // parameter must name the final row rather than index 1.
        GoodsItem last = (GoodsItem) goods.adapter.getData().get(goods.adapter.getData().size() - 1);
        last.setChecked(true);
        goods.findViewById(R.id.mConfirmTextView).setEnabled(true);
        goods.findViewById(R.id.mConfirmTextView).performClick();
        // The same match is first awaited and then asserted; the assertion adds the recorded
        // requests as its failure message.
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/account_recovery/order_check")
                && r.contains("ids=" + last.getId())));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/account_recovery/order_check") && r.contains("ids=" + last.getId())));
    }
}
