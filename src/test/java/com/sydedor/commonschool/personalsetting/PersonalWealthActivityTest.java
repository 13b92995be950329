package com.sydedor.commonschool.personalsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.model.TradeInfo;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The wealth screen from the drawer's score area, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalWealthActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    private JsonObject user() {
        return server.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private PersonalWealthActivity openWealth() {
        Intent drawer = new Intent("com.sydedor.commonschool.action.PersonalWealthActivity")
                .putExtra("UBNUMBER", "5").putExtra("SCORE", "7");
        PersonalWealthActivity activity = Robolectric.buildActivity(PersonalWealthActivity.class, drawer).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what signing in started
        }
        return activity;
    }

    @Test
    public void theBalanceAndScoreComeFromTheServer() {
        user().addProperty("amt", 30);
        PersonalWealthActivity activity = openWealth();
        TextView score = activity.findViewById(R.id.tv_myscore);
        TestSupport.waitUntil(() -> "120".equals(score.getText().toString()));
        assertEquals("30", ((TextView) activity.findViewById(R.id.tv_my_ub_number)).getText().toString());
    }

    @Test
    public void uCoinsAreExchangedForScore() {
        user().addProperty("amt", 50);
        PersonalWealthActivity wealth = openWealth();
        wealth.findViewById(R.id.go_to_exchange).performClick();
        Intent intent = shadowOf(wealth).getNextStartedActivityForResult().intent;
        PersonalScoreExchangeActivity activity = Robolectric.buildActivity(PersonalScoreExchangeActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> "10".equals(((TextView) activity.findViewById(R.id.tv_ub_need_pay)).getText().toString()));
        activity.findViewById(R.id.btn_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.order_confirm_ok).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(40, user().get("amt").getAsInt());
        assertEquals(130, user().get("score").getAsInt());
    }

    @Test
    public void theScoreLogPagesOnFromTheLastRecordShown() {
        PersonalWealthActivity wealth = openWealth();
        wealth.findViewById(R.id.rlt_myscore).performClick();
        TradeInfoListActivity activity = Robolectric.buildActivity(TradeInfoListActivity.class,
                shadowOf(wealth).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil(() -> !activity.tradeInfos.isEmpty());
        assertEquals("20", records(activity).get(0));
        assertEquals(15, records(activity).size());
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.trade_info_list);
        TestSupport.idleFor(100);
        list.scrollBy(0, 100000);
        TestSupport.waitUntil(() -> records(activity).size() > 15);
        List<String> expected = new ArrayList<>();
        for (int id = 20; id >= 1; id--) {
            expected.add(String.valueOf(id));
        }
        assertEquals(expected, records(activity));
    }

    /** The ids of the record rows shown, date rows (id "0") left out. */
    private static List<String> records(TradeInfoListActivity activity) {
        List<String> ids = new ArrayList<>();
        for (TradeInfo trade : activity.tradeInfos) {
            if (!"0".equals(trade.getId())) {
                ids.add(trade.getId());
            }
        }
        return ids;
    }
}
