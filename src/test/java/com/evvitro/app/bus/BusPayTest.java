/*
 * Covers buying a bus ticket, the pay result screen, paying again from that screen or from the
 * order list, and the QR code screen. Orders are started through unpaidOrder or a purchase screen,
 * and the stub bus API's billing predicate decides whether a payment is found. A test sets that
 * predicate to match the order's number, which turns a failed payment into a paid one. Paid orders
 * are checked by decoding the shown QR code, or by reading the started intent, and comparing the
 * result with the ticket code the API holds for that order.
 */
package com.evvitro.app.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.evvitro.app.R;
import com.evvitro.app.module.bus.code.QRCodeActivity;
import com.evvitro.app.module.bus.code.ScanResultActivity;
import com.evvitro.app.module.bus.order.MyBusOrderActivity;
import com.evvitro.app.module.bus.purchase.BusPurchaseActivity;
import com.evvitro.app.util.ActivitySkipUtils;

import org.junit.Test;

/**
 * Buying and paying (J5), the pay result and paying again (J6), the QR code screen (J9) and my
 * orders (J7).
 */
public class BusPayTest extends BusTestBase {

    @Test
    public void paymentEndsUnpaidAndPayingAgainAfterTheBillingHasThePaymentShowsTheQrCode() throws Exception {
        Intent intent = unpaidOrder();
        String orderNo = result(intent).getOrderNo();
        // unpaidOrder does not change the channel, so the order carries the default one, which the
        // purchase test shows is the WeChat button checked from the start.
        assertEquals("weixin", result(intent).getPayType());
        ScanResultActivity result = open(intent);
        assertEquals("班车支付结果", text(result, R.id.tvTitle));
        assertEquals("支付未完成，请重新支付", text(result, R.id.tvResult));
        // The selected state of the result text marks success; it turns on only after the payment
        // is found.
        assertFalse(result.findViewById(R.id.tvResult).isSelected());
        assertEquals("重新支付", text(result, R.id.tvRecord));
        assertEquals("返回班车首页", text(result, R.id.tvBackHome));

        // Paying again sends the order's channel; the billing service still has no payment.
        result.findViewById(R.id.tvRecord).performClick();
        await(() -> "支付未完成，请重新支付".equals(lastToast()));

        // The billing service has the payment: only a test may answer so.
        bus().billing = orderNo::equals;
        // With the predicate matching this order, paying again finds the payment, and the screen
        // switches to its paid labels.
        result.findViewById(R.id.tvRecord).performClick();
        await(() -> "查看乘车二维码".equals(text(result, R.id.tvRecord)));
        assertEquals("支付成功", text(result, R.id.tvResult));
        assertTrue(result.findViewById(R.id.tvResult).isSelected());
        assertEquals("我的购买记录", text(result, R.id.tvBackHome));

        // In the paid state the same button opens the QR code screen instead of paying.
        result.findViewById(R.id.tvRecord).performClick();
        QRCodeActivity code = follow();
        // The code image is set after loading, so the test waits for a drawable before decoding
        // it.
        await(() -> ((ImageView) code.findViewById(R.id.ivCodeQr)).getDrawable() != null);
        // The decoded text must equal the ticket code the API holds for this order.
        assertEquals(bus().ticketCodeOf(orderNo), qr(code.findViewById(R.id.ivCodeQr)));
    }

    @Test
    public void qrCodeScreenWithoutATicketTellsToBuyOne() {
        loginAs(1);
        // With no ticket code passed, the screen only shows a toast telling the user to buy a
        // ticket and leaves the image empty.
        ActivitySkipUtils.skipQrCode(null);
        QRCodeActivity code = follow();
        await(() -> "暂无乘车二维码，请先购票".equals(lastToast()));
        assertNull(((ImageView) code.findViewById(R.id.ivCodeQr)).getDrawable());
    }

    @Test
    public void purchaseShowsTheDepartureAndStartsAnOrderOfTheChosenChannel() {
        loginAs(1);
        // Departure 31 is the one priced at 6.50; the empty string and the 0 are passed as they
        // stand.
        ActivitySkipUtils.skipPurchase(31, "", 0);
        BusPurchaseActivity purchase = follow();
        await(() -> "¥ 6.50".equals(text(purchase, R.id.tvMoney)));
        assertEquals("回龙观—上地线(上班)", text(purchase, R.id.tvBusTitle));
        assertEquals("07:40\t回龙观", text(purchase, R.id.tvStart));
        assertEquals("08:20\t上地", text(purchase, R.id.tvEnd));
        assertEquals("行驶距离：10KM(预计)", text(purchase, R.id.tvDistance));
        assertEquals("行驶时间：40分钟(预计)", text(purchase, R.id.tvTime));
        assertTrue(((RadioButton) purchase.findViewById(R.id.rbWx)).isChecked());

        purchase.findViewById(R.id.rbZfb).performClick();
        purchase.findViewById(R.id.tvConfirm).performClick();
        // started keeps running the app until a screen is started after the confirm.
        Intent result = started();
        assertEquals("alipay", result(result).getPayType());
        assertEquals(2, result(result).getResultCode());
        // Confirming also closes the purchase screen.
        assertTrue(purchase.isFinishing());
    }

    @Test
    public void myOrdersOfferPayingAgainAndReloadWhenThePaymentEnds() {
        String orderNo = result(unpaidOrder()).getOrderNo();
        ActivitySkipUtils.skipBusOrder();
        MyBusOrderActivity orders = follow();
        RecyclerView list = list(orders);
        // The order made by unpaidOrder is this employee's only one.
        await(() -> list.getChildCount() == 1);
        View order = row(list, 0);
        assertEquals("望京—中关村线(上班)", text(order, R.id.tvTitle));
        assertEquals("支付失败", text(order, R.id.tvState));
        // Departure 11 costs 8.00, the same price unpaidOrder waits for.
        assertEquals("¥ 8.00", text(order, R.id.tvMoney));
        assertEquals("重新支付", text(order, R.id.tvDetail));

        order.findViewById(R.id.tvDetail).performClick();
        Intent again = nextStarted();
        assertEquals(orderNo, again.getStringExtra("orderNo"));
        // Reopening the order from the list passes comeFromType 1 together with the order number.
        assertEquals(1, again.getIntExtra("comeFromType", -1));
        BusPurchaseActivity purchase = open(again);
        // The predicate is set before confirming, so the payment this purchase makes is found.
        bus().billing = orderNo::equals;
        await(() -> "¥ 8.00".equals(text(purchase, R.id.tvMoney)));
        purchase.findViewById(R.id.tvConfirm).performClick();
        // The order list reloads by itself once the payment ends, and the row turns to paid.
        await(() -> "已支付".equals(text(row(list, 0), R.id.tvState)));
        assertTrue(purchase.isFinishing());
        // A paid row's button is selected and opens the ticket code instead of paying again.
        assertTrue(row(list, 0).findViewById(R.id.tvDetail).isSelected());
        row(list, 0).findViewById(R.id.tvDetail).performClick();
        assertEquals(bus().ticketCodeOf(orderNo), nextStarted().getStringExtra("ticketCode"));
    }
}
