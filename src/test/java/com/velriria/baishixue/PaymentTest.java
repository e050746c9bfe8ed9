/*
 * Tests the payment screen against the BackendServer's order table and against the payment SDK
 * classes. The SDK answers are set through static fields (WXAPIFactory.payAnswer and
 * PayTask.answer) and are set back to unpaid after each test. Every test logs in first. payOrder
 * opens PayOrderActivity with fixed extras, picks a method, confirms in the dialog, and waits for
 * a new order row. Results are read back from that table and from the activities that get started,
 * and the orders tab is checked against rows already on the server.
 */
package com.velriria.baishixue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velriria.baishixue.ui.home.activity.PayOrderActivity;
import com.velriria.baishixue.ui.home.activity.PayReslutActivity;
import com.velriria.baishixue.ui.main.activity.MainActivity;
import com.velriria.baishixue.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.velriria.baishixue.ContestsTest.clickRow;
import static com.velriria.baishixue.ContestsTest.find;
import static com.velriria.baishixue.ContestsTest.started;
import static com.velriria.baishixue.ContestsTest.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a contest registration, and the orders tab. */
public class PaymentTest extends AppTestCase {

    /**
     * Set by logIn before each test; only the orders-tab test reads it.
     */
    private MainActivity main;

    @Before
    public void logIn() {
        main = startLoggedIn("13800000000", "123456");
    }

    @After
    public void unpaidAgain() {
        // These answers are static and would outlive the test, so they go back to unpaid here and
        // a paid setting cannot leak into the next test.
        WXAPIFactory.payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
        PayTask.answer = PayTask.UNPAID;
    }

    @Test
    public void weChatAnswerUnpaidShowsFailureAndKeepsTheOrderUnpaid() {
        PayOrderActivity pay = payOrder(R.id.llWeixin);
        // started waits without removing the intent, so next can still build the entry activity
        // from it.
        waitUntil(started(pay));
        WXPayEntryActivity entry = next(pay);
        assertEquals("支付失败", toast());
        // The answer is handled by WXPayEntryActivity, which shows the failure toast and finishes
        // itself.
        assertTrue(entry.isFinishing());
        JSONObject order = lastOrder();
        // or_state stays 0, meaning unpaid, for a failed answer. pay_type is 1 here and 2 in the
        // Alipay test, so it records which method was chosen.
        assertEquals("1|1|0|1", order.getString("or_type") + "|" + order.getString("pay_type") + "|" + order.getString("or_state") + "|" + order.getString("module_id"));
        // A failed payment opens no result screen.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void alipayAnswerUnpaidShowsFailure() {
        PayOrderActivity pay = payOrder(R.id.llZhifubao);
        waitForToast("支付失败");
        assertEquals("2|0", lastOrder().getString("pay_type") + "|" + lastOrder().getString("or_state"));
        // The last entry in PayTask.orders must contain the newest row's or_number, which ties the
        // SDK call to the stored order.
        assertTrue(PayTask.orders.get(PayTask.orders.size() - 1).contains(lastOrder().getString("or_number")));
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void paidAnswerOpensTheOrder() {
        // A resultStatus of 9000 is the answer this test expects the app to treat as paid.
        PayTask.answer = "resultStatus={9000};memo={};result={ok}";
        PayOrderActivity pay = payOrder(R.id.llZhifubao);
        waitUntil(started(pay));
        assertEquals("支付成功", toast());
        showsOrder(next(pay), lastOrder().getString("or_number"));

        WXAPIFactory.payAnswer = BaseResp.ErrCode.ERR_OK;
        pay = payOrder(R.id.llWeixin);
        // This path starts two activities from the pay screen: first the entry activity, then the
        // result screen, after the entry activity has reported success.
        waitUntil(started(pay));
        next(pay);
        waitUntil(started(pay));
        showsOrder(next(pay), lastOrder().getString("or_number"));
    }

    @Test
    public void payingWithNoMethodTickedAsksForOneAndOrdersNothing() {
        int orders = server.table("order").size();
        // Keeps the latest dialog from before; assertSame then shows that no confirm dialog
        // opened.
        Dialog before = ShadowDialog.getLatestDialog();
        PayOrderActivity pay = open();
        click(pay, R.id.tvPay);
        assertEquals("请选择支付方式", toast());
        assertSame(before, ShadowDialog.getLatestDialog());
        click(pay, R.id.llWeixin);
        // The click on the checkbox undoes the tick given by the row click, so the second attempt
        // again has no method ticked.
        pay.findViewById(R.id.cbWeiXin).performClick();
        click(pay, R.id.tvPay);
        assertSame(before, ShadowDialog.getLatestDialog());
        // Neither attempt created an order row.
        assertEquals(orders, server.table("order").size());
    }

    @Test
    public void ordersTabListsContestAndTicketOrders() {
        click(main, R.id.tvOrder);
        waitForRow(main, "比赛报名：钱塘青少年钢琴大赛");
        clickRow(main, "比赛报名：钱塘青少年钢琴大赛");
        final PayReslutActivity result = next(main);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return screen(result).contains("比赛时间：2030-01-20 09:00");
            }
        });
        String s = screen(result);
        for (String t : new String[]{"订单编号：1717300000", "下单时间：2024-06-02 11:46:40", "订单金额：￥200.00", "支付方式：微信",
                "订单状态：已支付", "比赛地点：钱塘大剧院"}) {
            assertTrue(t + " in " + s, s.contains(t));
        }

        for (Object o : server.table("order")) {
            // Rewrites the ticket order's or_number in the server table before the ticket tab is
            // opened, so the detail screen must show the number the server returns now.
            if (((JSONObject) o).getString("or_detailed").startsWith("新年交响音乐会 乙等座")) ((JSONObject) o).put("or_number", "T20240602114640");
        }
        // tvTicketOrder switches the same main screen's list over to ticket orders.
        click(main, R.id.tvTicketOrder);
        waitForRow(main, "新年交响音乐会 乙等座 ×2");
        clickRow(main, "新年交响音乐会 乙等座 ×2");
        final PayReslutActivity ticket = next(main);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return screen(ticket).contains("演出时间：2030-01-01 07:00") && screen(ticket).contains("订单编号：T20240602114640");
            }
        });
    }

    /** On the payment screen that sign-up opens, for the seeded registration: picks the method, confirms, waits for the order. */
    private PayOrderActivity payOrder(int method) {
        final PayOrderActivity pay = open();
        click(pay, method);
        click(pay, R.id.tvPay);
        // Counted before confirming, so the wait below needs a row that was added after this
        // point.
        final int before = server.table("order").size();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (TextView t : texts(dialog)) {
            // Clicks the TextView in the latest dialog that carries the text "继续购买"; the other
            // texts in the dialog are ignored.
            if ("继续购买".equals(t.getText().toString())) click(t);
        }
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return server.table("order").size() > before;
            }
        });
        return pay;
    }

    private static PayOrderActivity open() {
        // Passes the same money, id and name extras that sign-up passes on to this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("money", "200").putExtra("id", "1").putExtra("name", "钱塘青少年钢琴大赛");
        return Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
    }

    private static List<TextView> texts(Dialog dialog) {
        List<TextView> all = new ArrayList<>();
        // Collects every TextView in the dialog's view tree, in depth-first order.
        find(dialog.getWindow().getDecorView(), TextView.class, all);
        return all;
    }

    private JSONObject lastOrder() {
        return server.table("order").getJSONObject(server.table("order").size() - 1);
    }

    private static void showsOrder(final Activity result, final String number) {
        assertTrue(result instanceof PayReslutActivity);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for both the order number and the amount that the fixed extras carry.
                return screen(result).contains("订单编号：" + number) && screen(result).contains("订单金额：￥200.00");
            }
        });
    }
}
