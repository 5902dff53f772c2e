package com.solneto.phonerecording.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solneto.phonerecording.Navigations;
import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.CallTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DialTest extends CallTestBase {

    @Test
    public void dialPadTypesDeletesAndCallsAndTheContactBookCallsAContact() {
        Navigations.goActDial();
        DialActivity dial = startNext(DialActivity.class);
        View root = dial.getWindow().getDecorView();
        waitUntil("the dial pad", () -> root.findViewById(R.id.tvNumber1) != null);
        TextView number = root.findViewById(R.id.tvPhoneNumber);
        for (String key : new String[]{"1", "0", "0", "8", "6", "*", "#", "1", "*"}) {
            click(root, key);
        }
        assertEquals("10086*#1*", number.getText().toString());
        root.findViewById(R.id.llDeleteNumber).performClick();
        assertEquals("10086*#1", number.getText().toString());
        root.findViewById(R.id.llCall).performClick();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        assertEquals("10086*#1", call.getData().getSchemeSpecificPart());

        number.setText("");
        root.findViewById(R.id.llCall).performClick();
        assertEquals("请输入号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        click(root, "通讯录");
        waitUntil("the contact", () -> find(root, CONTACT_NAME) != null && find(root, CONTACT_NUMBER) != null);
        View row = (View) find(root, CONTACT_NAME).getParent();
        row.findViewById(R.id.iv_call).performClick();
        call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + CONTACT_NUMBER, call.getDataString());
    }
}
