package com.solneto.app;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.solneto.AppTestBase;
import com.solneto.phonerecording.ui.CommonRecordFragment;
import com.solneto.phonerecording.ui.MainActivity;
import com.solneto.phonerecording.ui.MeFragment;
import com.solneto.phonerecording.ui.StartRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    private static Class<?> shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    @Test
    public void firstStartAgreedReachesMainWithItsThreeTabs() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(texts(start.getWindow().getDecorView()).contains("通话录音"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("splash ad to complete", start::isFinishing);

        MainActivity main = startNext(MainActivity.class);
        waitUntil("first tab", () -> shown(main) == StartRecordFragment.class);
        click(main.getWindow().getDecorView(), "我的录音");
        waitUntil("second tab", () -> shown(main) == CommonRecordFragment.class);
        click(main.getWindow().getDecorView(), "个人中心");
        waitUntil("third tab", () -> shown(main) == MeFragment.class);

        // the agreement is asked for only on the first start
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitUntil("second start to go on", again::isFinishing);
    }

    @Test
    public void refusedAgreementLeavesTheApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("start screen to close", start::isFinishing);
        android.content.Intent next = shadowOf(app()).getNextStartedActivity();
        assertNull(String.valueOf(next), next);
    }
}
