package com.calsalia.viet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.viet.ui.welcome.SplashActivity_;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import contacts.ContactsProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import server.StubServer;

/**
 * The host's part of a device: the app's server on loopback, the manifest's permissions granted,
 * the launcher activity started, and then what a user does. Activities the app starts are run;
 * intents for other apps are recorded, and one started for a result can be answered with a file.
 */
public class Device {
    private static StubServer server;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    public final List<Intent> outside = new ArrayList<>();
    private ShadowActivity.IntentForResult pending;
    private Activity pendingFrom;

    private static Object serverApp;

    /** The server for this test (each test's app gets a fresh one); the app's base-URL setting points at it. */
    public static synchronized StubServer server() {
        // Robolectric gives each test a new application, so a different instance means a new test
        // and a new server.
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            serverApp = RuntimeEnvironment.getApplication();
            try {
                // Port 0 lets the system pick a free port.
                server = new StubServer(0);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Set after start, so the URL carries the port actually bound.
            System.setProperty("viet.baseUrl", server.url());
        }
        return server;
    }

    /** Starts the app from its launcher as a device does, with the manifest's permissions granted. */
    public static Device start(Intent extras) {
        server();
        grantPermissions();
        // Registered under the contacts authority, so the app's contact queries reach this
        // provider.
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        Device device = new Device();
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity_.class);
        if (extras != null) {
            launch.putExtras(extras);
        }
        // setup takes the activity through create, start and resume before start returns.
        device.launch(launch);
        return device;
    }

    private static void grantPermissions() {
        try {
            PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity activity() {
        return stack.peek().get();
    }

    private void launch(Intent intent) {
        // CLEAR_TASK destroys every activity on the stack, as a new task does.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.pop().pause().stop().destroy();
            }
        } else if (!stack.isEmpty()) {
            // Otherwise the current activity is paused and stopped but kept, so back can return to
            // it.
            stack.peek().pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due on the main thread, lets the network answer, and follows started activities. */
    public Device settle(long millis) {
        // Always ticks at least once: settle(300) runs 7 ticks, 350 ms of main-thread time.
        for (long waited = 0; waited <= millis; waited += 50) {
            tick(50);
        }
        // Then until no call to the server is under way and nothing is due on the main thread.
        long deadline = System.currentTimeMillis() + 10000;
        // A 10 second wall-clock limit, so a call that never ends cannot hang the test.
        while (System.currentTimeMillis() < deadline && (callsUnderWay() || !shadowOf(Looper.getMainLooper()).isIdle())) {
            tick(20);
        }
        // A last frame for what the answers changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        frame();
        follow();
        return this;
    }

    /** Runs what falls due on the main thread in the next millis, a frame and started activities; lets other threads run. */
    private void tick(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        frame();
        follow();
        try {
            // A real sleep gives the network threads time to run; an interrupt is passed on.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * OkHttp names a dispatcher thread after the request it runs, until the answer is handed on; a
     * dispatcher thread still running under its idle name is about to take a request.
     */
    private static boolean callsUnderWay() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")
                    || thread.getName().equals("OkHttp Dispatcher") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    public Device settle() {
        return settle(1500);
    }

    /** What a drawn frame does for views that scroll or slide (a drawer, a pager): they move on. */
    private void frame() {
        if (!stack.isEmpty()) {
            for (View root : roots()) {
                computeScroll(root);
            }
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void follow() {
        // Finishing activities are destroyed, and the one below is restarted and resumed, as on
        // returning to it.
        while (!stack.isEmpty() && activity().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.peek().restart().resume();
            }
        }
        for (ActivityController<? extends Activity> controller : stack) {
            ShadowActivity.IntentForResult forResult = shadowOf(controller.get()).getNextStartedActivityForResult();
            // Only a starting for a result with a code of 0 or more, outside the app, can be
            // answered; a later one replaces the pending one.
            if (forResult != null && forResult.requestCode >= 0 && !isOurs(forResult.intent)) {
                outside.add(forResult.intent);
                pending = forResult;
                pendingFrom = controller.get();
            }
        }
        Intent next;
        // The intent started for a result turns up here too; it is skipped so that outside lists
        // it once.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (isOurs(next)) {
                launch(next);
                // Runs the new activity's posted work before the next intent is handled.
                shadowOf(Looper.getMainLooper()).idle();
            } else if (pending == null || pending.intent != next) {
                outside.add(next);
            }
        }
    }

    private static boolean isOurs(Intent intent) {
        ComponentName component = intent.getComponent();
        return component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Answers the outside activity started for a result with a file: a photo for the camera, a content uri else. */
    public Device answer(File file) {
        if (pending == null) {
            throw new IllegalStateException("No outside activity waits for a result");
        }
        Intent data = new Intent();
        // The camera answers with a bitmap in the "data" extra; other pickers answer with the
        // file's uri.
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(pending.intent.getAction())) {
            data.putExtra("data", BitmapFactory.decodeFile(file.getPath()));
        } else {
            data.setData(Uri.fromFile(file));
        }
        shadowOf(pendingFrom).receiveResult(pending.intent, Activity.RESULT_OK, data);
        // Cleared, so a second answer without a new request throws.
        pending = null;
        return settle(300);
    }

    // ---- the screen ----

    /** The roots a user sees: the activity's window and every dialog showing over it. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(activity().getWindow().getDecorView());
        // Dialog fragments are searched through child fragment managers too, at any depth.
        if (activity() instanceof FragmentActivity) {
            collectDialogs(((FragmentActivity) activity()).getSupportFragmentManager().getFragments(), roots);
        }
        // Dialogs not owned by a fragment are seen only through the latest one shown.
        Dialog latest = ShadowDialog.getLatestDialog();
        // Skipped when a dialog fragment has already added this window.
        if (latest != null && latest.isShowing() && !roots.contains(latest.getWindow().getDecorView())) {
            roots.add(latest.getWindow().getDecorView());
        }
        return roots;
    }

    private static void collectDialogs(List<Fragment> fragments, List<View> roots) {
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    roots.add(dialog.getWindow().getDecorView());
                }
            }
            collectDialogs(fragment.getChildFragmentManager().getFragments(), roots);
        }
    }

    /** The texts shown and the ids of the views that take a click or text, dialogs last. */
    public String screen() {
        StringBuilder out = new StringBuilder("[" + activity().getClass().getSimpleName() + "]\n");
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                out.append("[dialog]\n");
            }
            dump(roots.get(i), out);
        }
        for (Intent intent : outside) {
            out.append("[outside] ").append(intent.getAction()).append(' ').append(intent.getData() == null ? "" : intent.getData()).append('\n');
        }
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        if (!shown(view)) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        boolean input = view instanceof EditText;
        // Counts as tappable only if clickable with a listener attached.
        boolean clickable = view.isClickable() && view.hasOnClickListeners();
        if (!text.isEmpty() || input || (clickable && id != null)) {
            // Fields show their hint in parentheses while empty; tappable views show their id in
            // angle brackets.
            out.append(input ? "  [" + id + "] " + (text.isEmpty() ? "(" + ((EditText) view).getHint() + ")" : text)
                    : (clickable ? "  <" + (id == null ? "" : id) + "> " : "  ") + text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Visible and on the screen with a size: a pager's other pages, scrolled-out rows and the
     * views of a page that is gone (left in a pager, never laid out again) are not.
     */
    private static boolean shown(View view) {
        // getGlobalVisibleRect is false for a view clipped away entirely or with no size.
        return view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static String idName(View view) {
        // Only ids in the app's resource package (0x7f and up) get a name; framework, generated
        // and negative ids do not.
        if (view.getId() == View.NO_ID || view.getId() < 0x7f000000) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first shown view whose id name or text is the given one, dialogs first. */
    public View find(String idOrText) {
        List<View> roots = roots();
        // Roots are searched last to first, so a dialog's view wins over the window behind it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), idOrText);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("Nothing shown is called " + idOrText);
    }

    private static View find(View view, String idOrText) {
        if (!shown(view)) {
            return null;
        }
        if (idOrText.equals(idName(view))
                || (view instanceof TextView && idOrText.equalsIgnoreCase(((TextView) view).getText().toString().trim()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- what a user does ----

    public Device click(String idOrText) {
        View view = find(idOrText);
        // Climbs from e.g. a text inside a row to the nearest clickable ancestor.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle(300);
    }

    /** Types into a field; on a rating bar, taps the star of that number. */
    public Device type(String id, String text) {
        View field = find(id);
        // A rating bar takes the text as a number, e.g. "4" sets four stars.
        if (field instanceof android.widget.RatingBar) {
            ((android.widget.RatingBar) field).setRating(Float.parseFloat(text));
        } else {
            ((EditText) field).setText(text);
        }
        return settle(100);
    }

    /** Turns the wheels of the date picker shown to that day; its OK button sets it. */
    public Device date(java.time.LocalDate day) {
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        return settle(100);
    }

    public Device pick(String listId, int row) {
        RecyclerView list = (RecyclerView) find(listId);
        list.scrollToPosition(row);
        // Measuring and laying out at the current size binds the row scrolled to now instead of on
        // the next frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        if (holder == null) {
            throw new IllegalArgumentException(listId + " shows no row " + row);
        }
        holder.itemView.performClick();
        return settle(300);
    }

    public Device swipe(String pagerId, int page) {
        ((ViewPager) find(pagerId)).setCurrentItem(page);
        return settle(300);
    }

    /** Turns the device: the activity on top is made again from its saved state, as Android does on a turn. */
    public Device turn() {
        // recreate saves the activity's state and builds a new instance from it.
        stack.peek().recreate();
        return settle();
    }

    /** Presses the back key: to the dialog on top if one shows, else to the activity's focused view and then the activity. */
    public Device back() {
        List<View> roots = roots();
        View top = roots.get(roots.size() - 1);
        // A press is a down followed by an up.
        for (int action : new int[]{android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            android.view.KeyEvent key = new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK);
            // While a dialog shows, the keys go to its window only.
            if (roots.size() > 1) {
                top.dispatchKeyEvent(key);
            } else {
                activity().dispatchKeyEvent(key);
            }
        }
        return settle(300);
    }

    /** Swipes the drawer open from the screen's edge; a drawer the app has locked closed stays shut. */
    public Device drawer() {
        DrawerLayout drawer = findType(activity().getWindow().getDecorView(), DrawerLayout.class);
        // Every lock mode other than unlocked throws.
        if (drawer.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_UNLOCKED) {
            throw new IllegalStateException("The drawer is locked closed here");
        }
        drawer.openDrawer(GravityCompat.START);
        return settle(300);
    }

    /** Taps the info window of marker n on the map shown. */
    public Device marker(int n) throws ReflectiveOperationException {
        MapView map = findType(activity().getWindow().getDecorView(), MapView.class);
        // The map is read by reflection from MapView's field named map.
        Field field = MapView.class.getDeclaredField("map");
        field.setAccessible(true);
        ((GoogleMap) field.get(map)).getMarkers().get(n).click();
        return settle(300);
    }

    public Device location(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Both providers get the same fix, so whichever one the app listens to gets it.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            // The fix is stamped with the current time.
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(location);
        }
        return settle(300);
    }

    /** Turns the device's location off, as in the phone's settings (before the app starts too). */
    public static void locationOff() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
    }

    public void shot(File png) throws IOException {
        // The top root is the dialog when one shows, else the activity's window.
        View root = roots().get(roots().size() - 1);
        // At least 1 by 1, since a bitmap cannot have a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static <T> T findType(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findType(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of every row of a list, scrolled out ones too. */
    public List<String> rows(String listId) {
        RecyclerView list = (RecyclerView) find(listId);
        List<String> rows = new ArrayList<>();
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // Each row is laid out in turn so it has a holder while its texts are read.
            rows.add(texts(list.findViewHolderForAdapterPosition(row).itemView).trim());
        }
        return rows;
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Texts are joined with spaces; views that are not visible add nothing.
        String texts = view instanceof TextView ? ((TextView) view).getText() + " " : "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return texts;
    }

    /**
     * Pulls a SwipeRefreshLayout down with the finger, as a user refreshes a list. The layout calls
     * its listener at the end of its spinner animation, which Robolectric's animation runner never
     * reports to the view, so the host tells the listener once the gesture has started a refresh.
     */
    public Device pull(String swipeRefreshId) throws ReflectiveOperationException {
        return pullDown(swipeRefreshId).settle(300);
    }

    /** The pull alone: the refresh it starts is still under way, unanswered, when this returns. */
    public Device pullDown(String swipeRefreshId) throws ReflectiveOperationException {
        android.support.v4.widget.SwipeRefreshLayout layout = (android.support.v4.widget.SwipeRefreshLayout) find(swipeRefreshId);
        long time = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Down at y 10, ten moves of 60 px, then up at y 610: a 600 px pull.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 10, android.view.MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 110, android.view.MotionEvent.ACTION_UP, x, 610, 0));
        // The listener is called only if the gesture actually started a refresh.
        if (layout.isRefreshing()) {
            Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        }
        return this;
    }

    /** Taps the cell showing that text in a grid or list view (an AdapterView, e.g. a calendar's days). */
    public Device pickCell(String text) {
        View cell = find(text);
        // Climbs to the view that is a direct child of the AdapterView, the one its positions
        // refer to.
        while (!(cell.getParent() instanceof android.widget.AdapterView)) {
            cell = (View) cell.getParent();
        }
        android.widget.AdapterView<?> cells = (android.widget.AdapterView<?>) cell.getParent();
        int position = cells.getPositionForView(cell);
        cells.performItemClick(cell, position, cells.getItemIdAtPosition(position));
        return settle(300);
    }

    /** Presses the keyboard's action key in a field: the action its imeOptions name (search, done, ...). */
    public Device submit(String id) {
        EditText field = (EditText) find(id);
        // IME_MASK_ACTION keeps only the action bits of imeOptions, e.g. the search action.
        field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        return settle(300);
    }

    /** Scrolls a list until row (from 0; -1 for its last row) shows, as a user flings it. */
    public Device scroll(String listId, int row) {
        RecyclerView list = (RecyclerView) find(listId);
        // -1 stands for the last row, e.g. row 9 of 10.
        list.scrollToPosition(row < 0 ? list.getAdapter().getItemCount() - 1 : row);
        return settle(300);
    }

    /** Turns a picker wheel down by rows, as a thumb does. */
    public Device wheel(String id, int rows) {
        android.widget.ScrollView wheel = (android.widget.ScrollView) find(id);
        // Scrolls to rows times the first row's height from the top, so on a WheelView item rows
        // ends up selected.
        wheel.scrollTo(0, ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight() * rows);
        return settle(300);
    }

    /** Clicks the view with that id name inside row (from 0) of a list, as a finger taps a row's own button. */
    public Device clickIn(String listId, int row, String id) {
        // Scrolled first so the row has a holder.
        scroll(listId, row);
        View item = ((RecyclerView) find(listId)).findViewHolderForAdapterPosition(row).itemView;
        find(item, id).performClick();
        return settle(300);
    }
}
