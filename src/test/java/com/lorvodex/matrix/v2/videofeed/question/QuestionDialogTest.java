/*
 * Opens a QuestionDialog on a plain XhsActivity for question id 7 and checks three effects in
 * order: the title view shows the question's title, StandInServer records a feedback GET carrying
 * question_version_id=7, and a click on the negative button leaves the dialog no longer showing.
 */
package com.lorvodex.matrix.v2.videofeed.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;

import config.entities.ConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The question asked on leaving the video feed, opened the way the feed opens it: it shows the question, tells the
 * back end it was sent, and the negative button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionDialogTest {

    @Test
    public void showsTheQuestionAndReportsIt() throws Exception {
        // The server is started before the dialog is shown, so the feedback request has somewhere
        // to land.
        StandInServer server = StandInServer.start();
        XhsActivity activity = Robolectric.buildActivity(XhsActivity.class).setup().get();
        ConfigBean.QuestionInfo question = new ConfigBean.QuestionInfo();
        question.id = 7;
        question.title = "How was this video?";
        question.subTitle = "Two minutes";
        question.link = "xhsdiscover://question/7";

        QuestionDialog dialog = new QuestionDialog(activity, question);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Runs the work posted to the main looper during show, so the title is bound before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("How was this video?", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        String sent = "GET /api/sns/v1/system_service/question/send_feedback?question_version_id=7";
        // The request may be recorded after show returns, so this polls up to 200 times at 20 ms,
        // about 4 seconds, before the assertion below gives up.
        for (int i = 0; i < 200 && !server.received().contains(sent); i++) {
            Thread.sleep(20);
        }
        assertTrue(server.received().toString(), server.received().contains(sent));

        dialog.findViewById(R.id.negativeBtn).performClick();
        // Lets the work posted by the click run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
