package com.sydedor.commonschool.addclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.sydedor.ilg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SequenceNumberActivityTest {

    @Test
    public void onlyAWellFormedCodeGoesOnToTheConfirmation() {
        // as the task screen's add menu starts it
        Intent intent = new Intent("com.sydedor.commonschool.action.sequencenumber");
        SequenceNumberActivity activity = Robolectric.buildActivity(SequenceNumberActivity.class, intent)
                .setup().get();
        EditText code = activity.findViewById(R.id.sequencenumber);

        code.setText("M2P");
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("邀请码格式错误", code.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        code.setText("M2P7RT");
        activity.findViewById(R.id.btn_commit).performClick();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sydedor.commonschool.action.confirmationclass", confirm.getAction());
        assertEquals("M2P7RT", confirm.getStringExtra("result"));
        assertTrue(activity.isFinishing());
    }
}
