package cz.dalrodor.android.app.certmon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import cz.dalrodor.android.app.certmon.db.embed.CertData;
import cz.dalrodor.android.app.certmon.db.embed.UrlData;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.utils.support.TextWatcherAdapter;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Starts the app as a user opening it would: the launcher intent of the package opens the splash,
 * which opens MainActivity after its delay. Robolectric has already created the application from
 * the manifest.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    public static MainActivity launch() {
        trackBackgroundWork();
        forgetEarlierActivities();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher).get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return (MainActivity) start(next[0]).get();
    }

    /** Starts the activity that the intent names, as the system would, up to resumed. */
    public static ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; background threads of the app run meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000; // a first check on a busy machine takes seconds
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A new start of the app has no activities of an earlier test. The host never ends them, and
     * AppCompat would otherwise recreate them too when the night mode changes.
     */
    private static void forgetEarlierActivities() {
        try {
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's Rx tasks that are scheduled and have not ended yet. */
    private static final Set<Runnable> RX_TASKS = ConcurrentHashMap.newKeySet();

    /** From now on each Rx task of the app is counted until it has run; tasks of an earlier test do not count. */
    private static void trackBackgroundWork() {
        RX_TASKS.clear();
        RxJavaPlugins.setScheduleHandler(task -> {
            Runnable tracked = new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        RX_TASKS.remove(this);
                    }
                }
            };
            RX_TASKS.add(tracked);
            return tracked;
        });
    }

    /**
     * Runs the main looper until the app's Rx work, in the background and on the main thread, has
     * ended: a step that hands its result on from thread to thread has then come to its end.
     */
    public static void waitForBackgroundWork() {
        // a task hands its work to the main looper before it ends, so the looper is asked second
        waitFor(() -> RX_TASKS.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs database or network work off the main thread, as the app does, and returns its result. */
    public static <T> T inBackground(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        waitFor(task::isDone);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Connects or disconnects Wi-Fi as the system does: the connectivity service reports the new
     * state and the sticky network-state broadcast goes out.
     */
    public static void setNetwork(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connected ? info : null);
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
    }

    /**
     * Pulls the layout down by a finger far enough to start its refresh. Robolectric runs the
     * spinner's animation but draws no frame, so its end is passed on to the spinner as a drawn
     * frame would.
     */
    public static void pullToRefresh(ViewGroup view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float step = 50 * view.getResources().getDisplayMetrics().density;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 6; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 70, MotionEvent.ACTION_UP, x, 10 + 6 * step, 0));
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i) instanceof ImageView) end.invoke(view.getChildAt(i));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /**
     * Drags the row at one position by its handle, as a finger does, onto the row at the other
     * position, and drops it there.
     */
    public static void drag(FragmentActivity main, int from, int to) {
        RecyclerView list = screen(main).getView().findViewById(R.id.list);
        View handle = row(main, from).findViewById(R.id.bt_move);
        Rect box = new Rect();
        handle.getDrawingRect(box);
        list.offsetDescendantRectToMyCoords(handle, box);
        float x = box.exactCenterX();
        float y = box.exactCenterY();
        float distance = row(main, to).getTop() - row(main, from).getTop() + Math.signum(to - from) * 2;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 8; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + distance * i / 8);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + distance);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // while a row is dragged the touch helper keeps posting its scroll step on each frame, so
        // the looper is run for a time, not till idle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Stores a folder as the folder screen does and returns it with its id. */
    public static CertificateFolder folder(String caption) {
        return storeFolder(caption, null, 1);
    }

    /** Stores a new, unchecked certificate at the end of the folder, as the edit screen does. */
    public static CertificateItem certificate(CertificateFolder folder, String title, String url) {
        CertificateItem item = new CertificateItem();
        item.folderId = folder.id;
        item.status = CertificateStatus.UNRESOLVED;
        item.urlData = new UrlData();
        item.urlData.title = title;
        item.urlData.url = url;
        item.id = inBackground(() -> {
            item.sequence = CertificateMonitorApplication.componentApplication().certificateItemRepository()
                    .countForFolder(folder.id).blockingGet().intValue() + 1;
            return CertificateMonitorApplication.componentApplication().certificateItemRepository().insert(item);
        });
        return item;
    }

    /** The certificates of the folder as stored, in their order. */
    public static List<CertificateItem> stored(CertificateFolder folder) {
        return inBackground(() -> CertificateMonitorApplication.componentApplication().certificateItemRepository()
                .loadForFolder(folder.id).blockingGet());
    }

    /** The fragment that the main screen shows now. */
    public static Fragment screen(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The row at this position of the list on the current screen, scrolled to as the user would. */
    public static View row(FragmentActivity main, int position) {
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor(() -> {
            RecyclerView list = screen(main).getView().findViewById(R.id.list);
            list.scrollToPosition(position);
            return (holder[0] = list.findViewHolderForAdapterPosition(position)) != null;
        });
        return holder[0].itemView;
    }

    /** Taps the row at this position, which opens what it shows. */
    public static void open(FragmentActivity main, int position) {
        row(main, position).findViewById(R.id.ll_parent).performClick();
        idle();
    }

    /** Opens the "more" popup of the row at this position and clicks one of its items. */
    public static void popup(FragmentActivity main, int position, int item) {
        row(main, position).findViewById(R.id.button_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    /** The texts set from now on on the view with this id in the rows that the list shows now. */
    public static List<String> textsSet(FragmentActivity main, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = screen(main).getView().findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ((TextView) list.getChildAt(i).findViewById(id)).addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    texts.add(s.toString());
                }
            });
        }
        return texts;
    }

    /** The text that the text view with this id shows. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first view of the tree that matches. */
    public static View find(View view, Predicate<View> matches) {
        if (matches.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the snackbars that the activity shows from now on, in order. */
    public static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        ViewGroup.OnHierarchyChangeListener listener = new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                TextView text = child.findViewById(com.google.android.material.R.id.snackbar_text);
                if (text != null) texts.add(text.getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        };
        // a snackbar goes to the coordinator layout above its anchor, or else to the content frame
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.setOnHierarchyChangeListener(listener);
        ((ViewGroup) find(content, view -> view instanceof CoordinatorLayout)).setOnHierarchyChangeListener(listener);
        return texts;
    }

    /** The device reports no network, as with flight mode on. */
    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Stores a folder straight into the database, off the main thread; the folder gets its id. */
    public static CertificateFolder storeFolder(String caption, String description, int sequence) {
        CertificateFolder folder = new CertificateFolder();
        folder.caption = caption;
        folder.description = description;
        folder.sequence = sequence;
        folder.id = inBackground(() -> CertificateMonitorApplication.componentApplication()
                .certificateFolderRepository().insert(folder));
        return folder;
    }

    /** Stores a certificate of the folder with the status given and one chain entry (valid 30 days
     * ago till in 60 days), as a check would leave it; the item gets its id. */
    public static CertificateItem storeCertificate(CertificateFolder folder, String host, CertificateStatus status) {
        return storeCertificate(folder, host, status, 60);
    }

    /** The same, with a chain entry that ends in tillDays days (negative: ended). */
    public static CertificateItem storeCertificate(CertificateFolder folder, String host, CertificateStatus status, int tillDays) {
        CertificateItem item = new CertificateItem();
        item.folderId = folder.id;
        item.status = status;
        item.urlData = new UrlData();
        item.urlData.url = "https://" + host + "/";
        item.urlData.host = host;
        item.urlData.title = host;
        CertificateItemData leaf = new CertificateItemData();
        leaf.status = status;
        leaf.info = new CertData();
        leaf.info.commonName = host;
        leaf.info.altDomains = new ArrayList<>(Arrays.asList(host));
        leaf.validFrom = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30));
        leaf.validTill = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(tillDays));
        item.data = Arrays.asList(leaf);
        inBackground(() -> CertificateMonitorApplication.componentApplication()
                .certificateItemRepository().upsertCertificateWithData(item));
        item.id = leaf.itemId;
        return item;
    }

    /** Id of the navigation destination the main screen shows. */
    public static int destination(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

}
