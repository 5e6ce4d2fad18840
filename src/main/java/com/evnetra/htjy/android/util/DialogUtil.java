/*
 * The screens' shared helpers: toasts, progress, message and confirm dialogs, a list popup bound to
 * a text view, the number and date formats and checks of the trade forms, the request sign of the
 * XML and JSON requests, the app label and the alert sound. Dialogs carry the labels 确定 and 取消.
 * Dates the forms show are "yyyy/MM/dd"; picker months are zero-based, as Calendar's are.
 */
package com.evnetra.htjy.android.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class DialogUtil {

    private static final String OK = "确定";
    private static final String CANCEL = "取消";
    private static final String DATE = "yyyy/MM/dd";
    private static final AtomicLong REQUEST_SEQUENCE = new AtomicLong();

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** A toast at the top of the screen, offset by x and y (for example below a title bar). */
    public static void showToastAt(Context context, String message, int duration, int x, int y) {
        Toast toast = Toast.makeText(context, message, duration);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
        toast.show();
    }

    /** Tells what is wrong with a form field and puts the cursor in it. */
    public static void showInputError(Context context, String message, TextView field) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        field.requestFocus();
    }

    /** A message with one OK button that only closes it. */
    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(OK, new EmptyDialogClickListener()).show();
    }

    /** A message with one OK button; OK closes it and runs onOk (when given). */
    public static void showMessage(Context context, String message, Runnable onOk) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(OK, new RunnableClickListener(onOk)).show();
    }

    /** OK and Cancel; OK runs onOk, Cancel cancels the dialog. */
    public static AlertDialog showConfirmDialog(Context context, String message, Runnable onOk) {
        return new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(OK, new UnconditionalRunnableClickListener(onOk))
                .setNegativeButton(CANCEL, new CancelDialogClickListener()).show();
    }

    /** A titled OK and Cancel dialog; OK calls onOk, Cancel cancels the dialog. */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
            DialogInterface.OnClickListener onOk) {
        return showConfirmDialog(context, title, message, OK, CANCEL, onOk, new CancelDialogClickListener());
    }

    /** A titled two-button dialog with its own labels and actions (null: the button only closes). */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
            String okText, String cancelText, DialogInterface.OnClickListener onOk,
            DialogInterface.OnClickListener onCancel) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okText, onOk).setNegativeButton(cancelText, onCancel).show();
    }

    /** A spinning progress dialog, shown; back cancels it. */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        return showProgressDialog(context, message, null);
    }

    /** A spinning progress dialog, shown; back cancels it and calls onCancel (when given). */
    public static ProgressDialog showProgressDialog(Context context, String message,
            DialogInterface.OnCancelListener onCancel) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(onCancel);
        dialog.show();
        return dialog;
    }

    /**
     * A tap on the view drops down a list of the items, as wide as the view; the popup is kept in
     * the view's tag, where onPick finds it to close it.
     */
    public static void bindListDialog(final TextView anchor, List<String> items,
            AdapterView.OnItemClickListener onPick) {
        Context context = anchor.getContext();
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(onPick);
        final PopupWindow popup = new PopupWindow(list, anchor.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new EmptyDismissListener());
        anchor.setTag(popup);
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new PopupWidthSyncListener(anchor));
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.showAsDropDown(anchor);
            }
        });
    }

    /** Shows the keyboard for the field a moment after focusing it, once its window is up. */
    public static void focusEditTextDelayed(EditText input) {
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        input.postDelayed(new ShowKeyboardTask(input), 300);
    }

    /** Puts the drawable at the right end of the text view (a drop-down arrow, for example). */
    public static void setRightDrawable(TextView view, int drawableId) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    public static void hideSoftInput(Context context, EditText input) {
        InputMethodManager manager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /** The application's label, as the launcher shows it. */
    public static String getAppLabel(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /** Plays the app's alert sound (res/raw/sound) once; the player is released when it ends. */
    public static void playSound(Context context) {
        MediaPlayer player = MediaPlayer.create(context, R.raw.sound);
        if (player != null) {
            player.setOnCompletionListener(new ReleaseOnCompletionListener());
            player.start();
        }
    }

    /**
     * The id a request carries ($(id) of the XML templates, "id" of the JSON envelope): the MD5
     * hex of the package, the time and a running number, so no two requests share it.
     */
    public static String buildRequestSign(MyApplication app) {
        return app.hashKey(app.getPackageName() + System.currentTimeMillis() + "-"
                + REQUEST_SEQUENCE.incrementAndGet());
    }

    // ---- numbers ----

    /** The value with two decimals, rounded half up: "3.14159" gives "3.14", "2" gives "2.00". */
    public static String formatDecimal(String value) {
        return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The value rounded half up to places decimals: (2.345, 2) gives 2.35. */
    public static double round(double value, int places) {
        return new BigDecimal(Double.toString(value)).setScale(places, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** The value with as many decimals as the price step has: ("12.3456", "0.01") gives "12.35". */
    public static String formatByStep(String value, String step) {
        return new BigDecimal(value.trim()).setScale(getDecimalPlaces(step), BigDecimal.ROUND_HALF_UP)
                .toPlainString();
    }

    /** The number of decimals of a price step: "0.01" gives 2, "1" gives 0. */
    public static int getDecimalPlaces(String step) {
        String plain = new BigDecimal(step.trim()).stripTrailingZeros().toPlainString();
        int dot = plain.indexOf('.');
        return dot < 0 ? 0 : plain.length() - dot - 1;
    }

    /** Whether the typed number has at most places decimals ("1.25" passes 2, fails 1). */
    public static boolean checkDecimalPlaces(String input, int places) {
        int dot = input.indexOf('.');
        return dot < 0 || input.length() - dot - 1 <= places;
    }

    /** Whether the text is a plain decimal number, such as "12", "-3" or "0.5". */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }

    /** Whether Double.valueOf reads the text: "12.", ".5" and "1e3" do, "." and "--" do not. */
    public static boolean parsesAsDouble(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A bank account number: digits only, 1 to 30 of them. */
    public static boolean isAccountNumber(String text) {
        return text != null && text.matches("\\d{1,30}");
    }

    /** The text, or fallback when the text is null or empty. */
    public static String valueOrDefault(String text, String fallback) {
        return text == null || text.length() == 0 ? fallback : text;
    }

    /**
     * A quote field: the offset value from the record's price base, scaled down by 10^power.
     * (25, 1000, 2) gives 10.25.
     */
    public static double scaledSum(int value, double base, byte power) {
        return (base + value) / Math.pow(10, power);
    }

    /** The K-line chart's line colours, in turn: the palette of formula lines given no colour. */
    private static final int[] LINE_COLORS = {R.color.kline_pma5, R.color.kline_pma10,
            R.color.kline_pma20, R.color.kline_pma30};

    /** The colour of a formula's index-th coloured line; the palette starts over after its last. */
    public static int getColor(int index) {
        return MyApplication.getInstance().getResources()
                .getColor(LINE_COLORS[index % LINE_COLORS.length]);
    }

    /**
     * A name for a formula's index-th line; AddQuatoActivity.splitZblItems gives it first and then
     * the statement's own label replaces it.
     */
    public static String indexName(int index) {
        return String.valueOf(index);
    }

    // ---- dates ----

    /** "MM/dd" of a one-based month: (3, 7) gives "03/07". */
    public static String formatMonthDay(int month, int day) {
        return String.format(Locale.US, "%02d/%02d", month, day);
    }

    /** "MMdd" of a one-based month, for date codes: (3, 7) gives "0307". */
    public static String formatMonthDayCompact(int month, int day) {
        return String.format(Locale.US, "%02d%02d", month, day);
    }

    /** The first millisecond of a picked day (zero-based month). */
    public static long toDateMillis(int year, int month, int day) {
        return new GregorianCalendar(year, month, day).getTimeInMillis();
    }

    /** The millisecond of a picked day and time (zero-based month). */
    public static long millisOfDateTime(int year, int month, int day, int hour, int minute, int second) {
        return new GregorianCalendar(year, month, day, hour, minute, second).getTimeInMillis();
    }

    /** "yyyy/MM/dd" of a time. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(DATE, Locale.US).format(new Date(millis));
    }

    /** "yyyy-MM-dd" of a time the server sends as milliseconds. */
    public static String formatDayFromMillis(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(millis.trim())));
    }

    /** "yyyy-MM-dd HH:mm:ss" of a time the server sends as milliseconds. */
    public static String formatDateTime(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(Long.parseLong(millis.trim())));
    }

    /** "HH:mm:ss" of a time given as milliseconds. */
    public static String formatTime(String millis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(Long.parseLong(millis.trim())));
    }

    /** The day a form shows as "yyyy/MM/dd", as a calendar at its first millisecond; null if it is no date. */
    public static Calendar parseDate(String text) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE, Locale.US).parse(text.trim()));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A form's "yyyy/MM/dd" day as the query's "yyyy-MM-dd", with " 00:00:00" when withTime;
     * toQueryEndTime gives the day's last second.
     */
    public static String toQueryTime(String date, boolean withTime) {
        return date.trim().replace('/', '-') + (withTime ? " 00:00:00" : "");
    }

    public static String toQueryEndTime(String date, boolean withTime) {
        return date.trim().replace('/', '-') + (withTime ? " 23:59:59" : "");
    }

    public static boolean isStartAfterEnd(Calendar start, Calendar end) {
        return start.after(end);
    }

    /** Whether end lies more than one month after start (a query spans at most a month). */
    public static boolean isRangeOverMonth(Calendar start, Calendar end) {
        Calendar limit = (Calendar) start.clone();
        limit.add(Calendar.MONTH, 1);
        return end.after(limit);
    }

    /** Whether the picked day is today or a later day (a query may not start there). */
    public static boolean isTodayOrLater(GregorianCalendar date) {
        Calendar today = Calendar.getInstance();
        GregorianCalendar start = new GregorianCalendar(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        return !date.before(start);
    }

    /**
     * DateSetListener's range check: true when the picked date lies before the day one year
     * before now, which the form refuses.
     */
    public static boolean isWithinOneYear(GregorianCalendar date, GregorianCalendar now) {
        GregorianCalendar yearAgo = new GregorianCalendar(now.get(Calendar.YEAR) - 1,
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return date.before(yearAgo);
    }

    /**
     * How long ago a community time (seconds since 1970, as the community server sends "created")
     * was: 刚刚 under a minute, then N分钟前, N小时前, and past a day its "yyyy-MM-dd HH:mm".
     */
    public static String formatTimeAgo(String seconds) {
        long millis = Long.parseLong(seconds.trim()) * 1000L;
        long ago = System.currentTimeMillis() - millis;
        if (ago < 60000L) {
            return "刚刚";
        } else if (ago < 3600000L) {
            return ago / 60000L + "分钟前";
        } else if (ago < 86400000L) {
            return ago / 3600000L + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /** Opens the contest's rules page (大赛规则) in the web screen, as the guide's rules link does. */
    public static void showActivityRules(android.app.Activity activity) {
        MyApplication app = (MyApplication) activity.getApplicationContext();
        android.content.Intent intent = new android.content.Intent(activity,
                com.evnetra.htjy.android.activity.message.WebViewActivity.class);
        intent.putExtra("WebViewActivity.KEY_TITLE", "大赛规则");
        intent.putExtra("WebViewActivity.KEY_URL",
                app.getSession().getConfig().getBaseUrl() + app.getSession().getConfig().getRulePath());
        activity.startActivity(intent);
    }
}
