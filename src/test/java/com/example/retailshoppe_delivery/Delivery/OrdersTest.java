package com.example.retailshoppe_delivery.Delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.retailshoppe_delivery.R;
import com.example.retailshoppe_delivery.StandInTest;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The order lists, the order detail and taking orders, reached from the main page as a user does.
 */
@Config(qualifiers = "w400dp-h1400dp")
public class OrdersTest extends StandInTest {

    private static Delivery_Mainpage mainPage(int userId, String storeId) {
        logIn(userId, storeId, "store");
        return Robolectric.setupActivity(Delivery_Mainpage.class);
    }

    /** Taps a main page button, then, when given, a button of the screen it opened; returns the list shown. */
    private static RecyclerView open(Delivery_Mainpage main, int button, int tab, int list) {
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (tab != 0) {
            main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main.findViewById(list);
    }

    private static RecyclerView pendingList(Delivery_Mainpage main) {
        return open(main, R.id.orders, R.id.pending, R.id.complete_rec);
    }

    private static <T extends android.app.Activity> T startNext(Class<T> screen, String id) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void deliveredListShowsTheUsersDeliveredOrdersAndReloadsOnSwipe() throws Exception {
        RecyclerView list = open(mainPage(1, "1"), R.id.orders, R.id.complete, R.id.complete_rec);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(list).containsAll(Arrays.asList("Priya Raman", "Arun Prakash", "Rs.640.00")));

        RecyclerView.Adapter<?> first = list.getAdapter();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> list.getAdapter() != first && list.getChildCount() == 2);
    }

    @Test
    public void deliveredListOfAUserWithNoneSaysItIsEmpty() throws Exception {
        open(mainPage(3, "2"), R.id.orders, R.id.complete, R.id.complete_rec);
        waitFor(() -> "Delivered List is empty".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pendingListShowsEachRowsStatusOnItsButton() throws Exception {
        RecyclerView list = pendingList(mainPage(1, "1"));
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(list).containsAll(Arrays.asList("Lakshmi Narayanan", "Meena Sundaram", "Pending")));
    }

    @Test
    public void cancelledListShowsTheUsersCancelledOrders() throws Exception {
        RecyclerView list = open(mainPage(1, "1"), R.id.cancelled, 0, R.id.canceled_rec);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("Vignesh Iyer"));
    }

    @Test
    public void listsLeftBeforeTheirAnswerArrivesDropIt() throws Exception {
        Delivery_Mainpage main = mainPage(3, "2");
        FragmentManager fragments = main.getSupportFragmentManager();
        // Transactions run at once, without the looper, so no answer can arrive before the list is left.
        main.findViewById(R.id.cancelled).performClick();
        fragments.executePendingTransactions();
        main.getOnBackPressedDispatcher().onBackPressed();
        main.findViewById(R.id.orders).performClick();
        fragments.executePendingTransactions();
        fragments.findFragmentById(R.id.container).getView().findViewById(R.id.complete).performClick();
        fragments.executePendingTransactions();
        fragments.findFragmentById(R.id.container).getView().findViewById(R.id.pending).performClick();
        fragments.executePendingTransactions();

        RecyclerView pending = main.findViewById(R.id.complete_rec);
        waitFor(() -> pending.getChildCount() == 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderDetailShowsTheOrderAndMarksItDelivered() throws Exception {
        Delivery_Mainpage main = mainPage(1, "1");
        RecyclerView pending = pendingList(main);
        waitFor(() -> pending.getChildCount() == 2);
        pending.getChildAt(0).performClick();

        Delivery_order_detail detail = startNext(Delivery_order_detail.class, "103");
        RecyclerView items = detail.findViewById(R.id.items);
        waitFor(() -> items.getChildCount() == 3);
        assertTrue(texts(detail.findViewById(android.R.id.content)).containsAll(Arrays.asList(
                "Lakshmi Narayanan", "Order Number: ORD103", "9840034567", "Rs.480.00", "Rice 5kg", "( 2 )")));

        detail.findViewById(R.id.delivered).performClick();
        waitFor(detail::isFinishing);
        assertEquals("Order ORD103 delivered", ShadowToast.getTextOfLatestToast());

        RecyclerView delivered = open(main, R.id.orders, R.id.complete, R.id.complete_rec);
        waitFor(() -> delivered.getChildCount() == 3);
        RecyclerView stillPending = pendingList(main);
        waitFor(() -> stillPending.getChildCount() == 1);
        assertFalse(texts(stillPending).contains("Lakshmi Narayanan"));
    }

    @Test
    public void anOrderThatIsNotPendingKeepsItsStatus() throws Exception {
        RecyclerView list = open(mainPage(1, "1"), R.id.cancelled, 0, R.id.canceled_rec);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Delivery_order_detail detail = startNext(Delivery_order_detail.class, "105");

        detail.findViewById(R.id.delivered).performClick();

        waitFor(() -> "Order can't be updated".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void tappingAnOpenOrderTakesItAndItShowsAsPending() throws Exception {
        logIn(1, "1", "Anna Nagar Store");
        Takeorders take = Robolectric.setupActivity(Takeorders.class);
        RecyclerView list = take.findViewById(R.id.take_orders);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(list).containsAll(Arrays.asList("Rajesh Pandian", "Anitha Mohan", "Anna Nagar Store")));

        list.getChildAt(0).performClick();

        waitFor(() -> "Order ORD109 taken".equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() == 1);
        assertFalse(texts(list).contains("Rajesh Pandian"));
        RecyclerView pending = pendingList(mainPage(1, "1"));
        waitFor(() -> pending.getChildCount() == 3);
        assertTrue(texts(pending).contains("Rajesh Pandian"));
    }

    @Test
    public void aReloadThatBreaksOffKeepsTheShownOrdersToTake() throws Exception {
        logIn(1, "1", "Anna Nagar Store");
        ActivityController<Takeorders> screen = Robolectric.buildActivity(Takeorders.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.take_orders);
        waitFor(() -> list.getChildCount() == 2);

        // From here the server's list breaks off at a record without its fields; each request is noted.
        server.stop(0);
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", ex -> {
            asked.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"status\":true,\"take_order_list\":[{\"id\":\"111\"}]}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        screen.pause().resume();
        waitFor(() -> !screen.get().progress.isShowing());

        list.getChildAt(1).performClick();
        waitFor(() -> asked.stream().anyMatch(request -> request.contains("order_id=110")));
    }

    @Test
    public void assignButtonOpensTheTakeOrderDetail() throws Exception {
        logIn(1, "1", "Anna Nagar Store");
        RecyclerView list = Robolectric.setupActivity(Takeorders.class).findViewById(R.id.take_orders);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.assign).performClick();

        Takeorderdetails detail = startNext(Takeorderdetails.class, "110");
        RecyclerView items = detail.findViewById(R.id.items);
        waitFor(() -> items.getChildCount() == 3);
        assertTrue(texts(detail.findViewById(android.R.id.content)).containsAll(Arrays.asList(
                "Anitha Mohan", "Order Number: ORD110", "Rs.365.00", "Toor Dal 1kg", "Rs.140")));
        assertEquals(View.GONE, detail.findViewById(R.id.status_buttons).getVisibility());
    }
}
