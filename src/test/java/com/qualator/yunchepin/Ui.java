package com.qualator.yunchepin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.qualator.yunchepin.activity.*;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.utils.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** Test helper: taps as a user makes them, one after another, and follows the screens they open. */
public final class Ui {

    /** The mine tab's order entries, one per tab of My orders. */
    public static final int[] ENTRIES = {R.id.lay_all_order, R.id.lay_mine_weifukuan, R.id.lay_daifahuo,
            R.id.lay_yifahuo, R.id.lay_wancheng};
    private static int accounts = 0;

    private Ui() {
    }

    /**
     * Taps a shown view as a user who waited out the app's tap guards (ClickUtils' 0.5 s and 1.5 s,
     * ButterKnife's), and lets what it starts finish, the app's short delays included.
     */
    public static void tap(View view) {
        idle();
        assertEquals(View.VISIBLE, view.getVisibility());
        try {
            for (String name : new String[]{"lastClickTime", "lastClickTimeLong"}) {
                Field last = ClickUtils.class.getDeclaredField(name);
                last.setAccessible(true);
                last.setLong(null, 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Backend.openTapGuard();
        view.performClick();
        idle();
        Backend.settle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The intent of the screen started last (waiting up to 5 s, as a payment SDK answers from its own thread), or null. */
    public static Intent opened() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
            Backend.settle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** The intent of the screen started last, which must be a `type`. */
    public static Intent opened(Class<? extends Activity> type) {
        Intent next = opened();
        assertNotNull("nothing was opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen started last (by `from` or any other), which must be a `type`, created and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        T next = Robolectric.buildActivity(type, opened(type)).setup().get();
        Backend.settle();
        return next;
    }

    /** Hands the result the callee finished with back to the screen that started it for one. */
    public static void returnTo(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Backend.settle();
    }

    /** The visible texts under root, joined by "|". */
    public static String texts(View root) {
        return String.join("|", Backend.texts(root));
    }

    public static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The app's start as a new process, logged in as phone first unless it is null. */
    public static MainActivity main(String phone) {
        if (phone != null) Backend.login(RuntimeEnvironment.getApplication(), phone);
        Backend.newProcess();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        return main;
    }

    /** The home page of the app's start. */
    public static View home() {
        return page(main(null).findViewById(R.id.view_pager), 0);
    }

    /** The bottom bar (the pages hold views with the same ids). */
    public static View bar(MainActivity main) {
        return ((ViewGroup) main.findViewById(R.id.view_pager).getParent()).getChildAt(1);
    }

    /** Taps a bottom tab of the app and answers the page (0 home ... 4 mine) it shows. */
    public static View tab(MainActivity main, int tab, int page) {
        tap(bar(main).findViewById(tab));
        return page(main.findViewById(R.id.view_pager), page);
    }

    /** MainActivity on its mine tab. */
    public static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        tab(controller.get(), R.id.lay_mine, 4);
        return controller;
    }

    /** Logs in with phone (unless null), taps the mine tab's entry and answers the screen it opens, a `type`. */
    public static <T extends Activity> T fromMine(String phone, int entry, Class<T> type) {
        if (phone != null) Backend.login(RuntimeEnvironment.getApplication(), phone);
        MainActivity main = mineTab().get();
        tap(minePage(main).findViewById(entry));
        return follow(main, type);
    }

    /** Taps the home menu entry with this name and opens the screen it leads to, a `type`. */
    public static <T extends Activity> T menu(MainActivity main, String name, Class<T> type) {
        tap(((View) withText(tab(main, R.id.lay_home, 0), name).getParent()).findViewById(R.id.lay_all));
        return follow(main, type);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The visible TextView under root showing exactly text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first shown view with this id under root, depth first. */
    public static View find(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    public static View find(Activity screen, int id) {
        return find(screen.getWindow().getDecorView(), id);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The mine tab's own view (the other pages hold views with the same ids). */
    public static View minePage(MainActivity main) {
        return page(main.findViewById(R.id.view_pager), 4);
    }

    /** The view of a page of the pager root (or of the view_pager under root). */
    public static View page(View root, int index) {
        ViewPager pager = root instanceof ViewPager ? (ViewPager) root : root.findViewById(R.id.view_pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** In the picker shown last, chooses the row at index and confirms. */
    public static void pick(int index) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).clickOnItem(index);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Confirms the dialog shown last (its tv_ok). */
    public static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
    }

    /** Taps opener and picks the entry of the choice sheet it opens. */
    public static void choose(View opener, String entry) {
        tap(opener);
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), entry).findViewById(R.id.lay_all));
    }

    /** The last dialog of this type that is showing, or null. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        List<T> shown = dialogs(type);
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    /** The dialogs of a type shown so far, the last shown last. */
    public static <T extends Dialog> List<T> dialogs(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) out.add(type.cast(d));
        return out;
    }

    /** The rows a list shows (its adapter's data). */
    public static List<?> rows(Activity activity, int list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter()).getData();
    }

    /** The names of the goods a goods list holds, in its order. */
    public static List<String> goods(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object goods : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((GoodsBean) goods).getProductName());
        return names;
    }

    /** The titles (tv_title) a list shows, top to bottom, without the digits that stand for tag icons. */
    public static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) out.add(title.getText().toString().replaceAll("^[0-9]+", ""));
        }
        return out;
    }

    /** The row at an adapter position, scrolled to. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The row of a list whose texts contain text, scrolled to. */
    public static View row(View rows, String text) {
        RecyclerView list = (RecyclerView) rows;
        for (int i = 0; ; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                if (texts(list.getChildAt(c)).contains(text)) return list.getChildAt(c);
            }
            if (i >= list.getAdapter().getItemCount()) throw new AssertionError(text + " not in " + texts(list));
            list.scrollToPosition(i);
            Backend.settle();
        }
    }

    /** Taps view id in the row at position (the row itself for id 0). */
    public static void tapRow(RecyclerView list, int position, int id) {
        View row = row(list, position);
        tap(id == 0 ? row : row.findViewById(id));
    }

    /** Scrolls a list to its end, as a user does to load the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        Backend.settle();
    }

    /** Posts to the stand-in as the logged-in app would (the user's earlier doings), answering its JSON. */
    public static String post(String path, String... params) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) body.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(Backend.start().url() + path).post(body.build()).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a new account in; the stand-in makes it at its first code login. */
    public static String newUser() {
        String phone = String.format("1397%07d", ++accounts);
        Backend.login(RuntimeEnvironment.getApplication(), phone);
        return phone;
    }

    /** My orders, opened on a tab by the mine tab's entry for it. */
    public static OrderActivity orders(int tab) {
        return fromMine(null, ENTRIES[tab], OrderActivity.class);
    }

    public static RecyclerView list(OrderActivity orders, int tab) {
        return page(orders.findViewById(R.id.view_pager), tab).findViewById(R.id.recycler_view);
    }

    public static View orderRow(OrderActivity orders, int tab, int orderId) {
        return row(list(orders, tab), orderId + "|");
    }

    /** Asks the stand-in, as the signed-in user, for a refund of pieces of an order line; answers the ticket id. */
    public static int refundTicket(int orderId, int line, int num) {
        return JsonParser.parseString(post("/server/Return/Submit", "OrderId", "" + orderId, "OrderItemIds", "" + line,
                "ReturnProNums", "" + num, "DealType", "1", "NewCause", "52", "AboutMoreInfo", "不想要了"))
                .getAsJsonObject().get("Data").getAsInt();
    }

    /**
     * Buys one piece of the goods' first spec at once, as from its details page and specs dialog:
     * the order confirmation it opens (type 0).
     */
    public static OrderConfirmActivity buyNow(int goodsId) {
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", goodsId)).setup().get();
        Backend.settle();
        tap(details.findViewById(R.id.tv_buy));
        Dialog specs = dialog(Dialog.class);
        find(specs.findViewById(R.id.recycler_view_size), R.id.tv_add).performClick();
        tap(specs.findViewById(R.id.tv_buy));
        return follow(details, OrderConfirmActivity.class);
    }

    /**
     * From the app's start (fromStart) or from the search screen the home page's search box opens
     * (quicker, for the tests of details): the keyword searched, then the first goods tile.
     */
    public static GoodsDetailsActivity openGoods(String keyword, boolean fromStart) {
        SearchActivity search;
        if (fromStart) {
            tap(home().findViewById(R.id.lay_search));
            search = follow(null, SearchActivity.class);
        } else {
            search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        }
        GoodsSearchActivity list = search(search, keyword, GoodsSearchActivity.class);
        tapRow(list.findViewById(R.id.recycler_view), 0, R.id.lay_all);
        return follow(list, GoodsDetailsActivity.class);
    }

    /** Types key in a search box (et_search) and presses the keyboard's search key; the screen it opens, a `type`. */
    public static <T extends Activity> T search(Activity screen, String key, Class<T> type) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return follow(screen, type);
    }

    /** From the app's start: the home's search box, then the search page's shop tab. */
    public static SearchActivity shopSearchPage() {
        tap(main(null).findViewById(R.id.view_pager).findViewById(R.id.lay_search));
        SearchActivity search = follow(null, SearchActivity.class);
        tap(search.findViewById(R.id.lay_shop));
        return search;
    }

    /** The shop home opened from the row-th result of a shop search for key. */
    public static ShopDetailsActivity openShop(String key, int row) {
        ShopSearchActivity results = search(shopSearchPage(), key, ShopSearchActivity.class);
        tap(((RecyclerView) results.findViewById(R.id.recycler_view)).getChildAt(row).findViewById(R.id.lay_all));
        return follow(results, ShopDetailsActivity.class);
    }
}
