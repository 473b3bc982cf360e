package com.zensario.mobile.weifan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.zensario.mobile.weifan.activity.user.LoginActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs in-process, reset to its seed before each
 * test; screens are started as the app starts them and the main looper is run until the network
 * answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Store server;

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * ButterKnife ignores every click until a click's re-enable runnable has run on the main
     * looper; a test that ended inside a click would leave it waiting for good, so it is released
     * before each test.
     */
    @Before
    public void resetServer() throws Exception {
        // The app's request queue outlives a test: what an earlier test left in flight must not
        // answer into this one (its old token would log this test's member out).
        MyApplication.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        server = BackendServer.reset();
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static final String USER_MOBILE = "13800138000";
    public static final String USER_PASSWORD = "123456";

    /** Logs in as the seeded member through the login screen, as a person would. */
    public static void login() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_UserName, USER_MOBILE);
        type(login, R.id.et_Password, USER_PASSWORD);
        click(login, R.id.btn_login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApplication.isLogin();
            }
        });
        settle();
        // the home screen the login screen opened is not the test's concern
        while (started(login) != null) {
            continue;
        }
    }

    /** Logs in as another member of the seed, whose member id is mid. */
    public static void loginAs(String mobile, final String mid) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_UserName, mobile);
        type(login, R.id.et_Password, USER_PASSWORD);
        click(login, R.id.btn_login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mid.equals(Constants.getMid());
            }
        });
        settle();
        // the screens the log-in opened
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the requests in flight answer: runs the looper for a short while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity as the app would with this intent, through its whole start. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Follows the next screen the activity started. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        }
        return start(intent);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view as a person would: only once the screen, laid out, shows it. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        root(activity);
        assertShown(view);
        if (view.isEnabled()) { // a tap on a disabled control does nothing
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the click of a view that a person can't see at this point, to reach the code's own guard. */
    public static void clickHidden(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails unless a person can see the view: shown, at a size, drawing a text, an image or a colour. */
    public static void assertShown(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !draws(view)) {
            throw new AssertionError("a person can't see " + view.getResources().getResourceEntryName(view.getId())
                    + (view.isShown() ? " (" + view.getWidth() + "x" + view.getHeight() + ")" : " (hidden)"));
        }
    }

    private static boolean draws(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getBackground() != null
                || view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (draws(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types into the field as the keyboard does, through the field's input type. */
    public static void type(Activity activity, int id, String text) {
        TextView field = (TextView) activity.findViewById(id);
        if (field.getText() instanceof Editable) {
            ((Editable) field.getText()).replace(0, field.getText().length(), text);
        } else {
            field.setText(text);
        }
    }

    /** The texts a screen shows, in order: what a person would read on it. */
    public static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Lets the screen draw a frame, so that lists have laid out their rows. */
    public static void frame() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Lays a view out on a tall display, so that its lists make all their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 6000);
    }

    /** The activity's screen, laid out tall. */
    public static View root(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        layout(decor);
        return decor;
    }

    /** The shown view whose text is this (or begins with it and a line break), or null. */
    public static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (shown.equals(text) || shown.startsWith(text + "\n")) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the row of a list that shows it, once the screen has drawn a frame and shows it to a person. */
    public static void tap(View root, String text) {
        frame();
        tapShown(root, text);
    }

    public static void tap(Activity activity, String text) {
        frame();
        tapShown(root(activity), text);
    }

    private static void tapShown(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + shown(root));
        }
        if (view.getWidth() == 0) {
            layout(view.getRootView());
        }
        assertShown(view);
        while (!view.isClickable() && view.getParent() instanceof View
                && !(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    /** Waits until the view shows the text. */
    public static void waitFor(final View root, final String text) {
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return find(root, text) != null;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("never shown: " + text + " in " + shown(root));
        }
    }

    /** Waits until the screen, laid out again each time, shows the text. */
    public static void waitFor(final Activity activity, final String text) {
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return find(root(activity), text) != null;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("never shown: " + text + " in " + shown(root(activity)));
        }
    }

    /** Waits until the texts the view shows hold these (see shown). */
    public static void waitForShown(final View view, final String texts) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(view).contains(texts);
            }
        });
    }

    /** Waits until the view of this id shows exactly the text. */
    public static void waitForText(final Activity activity, final int id, final String expected) {
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.findViewById(id) != null && expected.equals(text(activity, id));
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected " + expected + " but the view shows "
                    + (activity.findViewById(id) == null ? null : text(activity, id)));
        }
    }

    /** Waits until the view of this id is visible, gone or invisible (View.VISIBLE, GONE, INVISIBLE). */
    public static void waitForVisibility(final Activity activity, final int id, final int visibility) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == visibility;
            }
        });
    }

    /** Waits until the toast shows the text, then forgets it, so that the next wait needs a new one. */
    public static void waitForToast(final String text) {
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(lastToast());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("toast: expected " + text + " but was " + lastToast());
        }
        ShadowToast.reset();
    }

    /** The decor of the dialog shown last. */
    public static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    public static View popupView() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps OK on the app's alert. */
    public static void confirm() {
        tap(dialogView(), ((TextView) dialogView().findViewById(R.id.dialog_alert_ok)).getText().toString());
    }

    /** Waits until the dialog shown last is of this type. */
    public static void waitForDialog(final Class<? extends Dialog> type) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(ShadowDialog.getLatestDialog());
            }
        });
    }

    /** Taps the option with this text in the picker dialog shown last, once it shows. */
    public static void pick(String option) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof AlertDialog && dialog.isShowing();
            }
        });
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) {
                shadowOf(options).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** Hands a picker's answer back to the screen that asked for it. */
    public static void answer(Activity picker, Activity asker) {
        shadowOf(asker).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** Answers the screen's album pick with a small picture at this address, as the gallery would. */
    public static void answerAlbum(Activity screen, Intent pick, Uri uri) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The person lets the app locate the phone (the place comes from LocationSetting). */
    public static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Calls the page's bridge method, as the page script does through window.AndroidToast. */
    public static void bridge(Activity activity, int webViewId, String method, String arg) {
        Object bridge = shadowOf((WebView) activity.findViewById(webViewId)).getJavascriptInterface("AndroidToast");
        try {
            Method m = bridge.getClass().getMethod(method, String.class);
            m.setAccessible(true);
            m.invoke(bridge, arg);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** The next screen the activity (or the application) was asked to open, taken without starting it, or null. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen the activity opens (once the server has answered), taken without starting it. */
    public static Intent waitForStarted(final Activity from) {
        final Intent[] intent = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                intent[0] = started(from);
                return intent[0] != null;
            }
        });
        return intent[0];
    }

    /** Waits for the next screen the activity opens and starts it. */
    public static <T extends Activity> T waitForNext(Activity from) {
        return start(waitForStarted(from));
    }

    /** Rows a list holds (its adapter's count; none before it has one). */
    public static int rows(View list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public static int rows(Activity activity, int listId) {
        return rows(activity.findViewById(listId));
    }

    /** Waits until the list holds this many rows. */
    public static void waitForRows(final View list, final int rows) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == rows;
            }
        });
    }

    /** The row shown at the position, once the list has it, laid out as the screen shows it. */
    public static View row(final View list, final int position) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) > position;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The main screen's tab shown. */
    public static Fragment tab(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.vp_content);
    }

    /** The activity's fragment of this type. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
