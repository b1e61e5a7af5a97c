/*
 * Holds the capture framework's shared state in one process-wide instance. That state covers the
 * host's accounts and selection, one deposit per account number with a parallel list of its
 * checks, the last registration answer, per-account history and the host's presentation options.
 * Screens observe the LiveData values, while the fragment and the network operations change state
 * through the methods here. Every LiveData change goes through publish, so state can be changed
 * from any thread. Deposits and their checks are mutated in place and then republished. initialize
 * must run first: before it, getSettings fails on a null context and broadcast sends nothing.
 */
package com.alvetec.rdcframework.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import accounts.AccountPickerItem;
import deposits.DepositRecord;
import executors.AppExecutors;

/**
 * The capture framework's state: the host's accounts and the selected one, the deposit being put
 * together for each account, the registration answer, and the history the server reported.
 */
public class DepositModel {

    /** Callbacks of the model's asynchronous steps; each caller overrides the one it waits for. */
    public interface DepositCallback {
        default void onCountdownFinished() {
        }

        default void onComplete() {
        }
    }

    public enum RDCRegistrationStatus {
        UNKNOWN, REGISTERED, UNREGISTERED, PENDING, DISABLED
    }

    /**
     * Created eagerly when the class loads; getInstance returns this same object, so every caller
     * shares one state.
     */
    public static final DepositModel instance = new DepositModel();

    public static DepositModel getInstance() {
        return instance;
    }

    /**
     * Broadcast actions for the host; the network operations send the first two through broadcast
     * when a registration query or a commit is answered.
     */
    public static final String ACTION_REG_QUERY_COMPLETE = "com.alvetec.deposit.RegQueryComplete";
    public static final String ACTION_COMMIT_COMPLETE = "com.alvetec.deposit.CommitComplete";
    public static final String ACTION_USER_EVENT = "com.alvetec.deposit.UserEventNotification";

    private Context context;
    private String baseUrl = "";
    private boolean testMode;
    private boolean debug;
    private boolean logging;
    /**
     * Path segments the operations append to the base URL after a slash, looked up by setting
     * name; setSetting can replace them. With the defaults, a commit goes to the base URL followed
     * by "/DepositCommit".
     */
    private final Map<String, String> settingValues = new HashMap<>();

    private final MutableLiveData<ArrayList<AccountPickerItem>> depositAccounts = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Integer> selectedAccountIndex = new MutableLiveData<>(-1);
    private final MutableLiveData<AccountPickerItem> selectedAccount = new MutableLiveData<>();
    private final MutableLiveData<Integer> heldForReviewCount = new MutableLiveData<>(0);
    private final Map<String, MutableLiveData<Deposit>> deposits = new HashMap<>();
    private final Map<String, MutableLiveData<List<DepositItem>>> items = new HashMap<>();
    private final Map<String, MutableLiveData<List<DepositRecord>>> history = new HashMap<>();
    /**
     * Written on a network operation's thread in onRegistration and read elsewhere, hence
     * volatile.
     */
    private volatile RDCRegistrationStatus registrationStatus = RDCRegistrationStatus.UNKNOWN;
    private volatile double depositLimit;
    private final List<String> instructions = new ArrayList<>();
    /**
     * The next check id, shared across all accounts. It is only read and incremented inside
     * synchronized methods, so ids start at 1 and are never handed out twice in a process.
     */
    private long nextItemId = 1;

    protected DepositModel() {
        settingValues.put("RDC_SETTING_URL_REG_QUERY", "RegistrationQuery");
        settingValues.put("RDC_SETTING_URL_COMMIT", "DepositCommit");
        settingValues.put("RDC_SETTING_URL_HISTORY_QUERY", "HistoryAuditQuery");
        settingValues.put("RDC_SETTING_URL_REVIEW_DELETE", "HeldForReviewDelete");
    }

    /** Called once by the host before the framework's screens start. */
    public void initialize(Context context, String serverUrl, boolean testMode) {
        // Keeps the application context, since this singleton lives for the whole process and
        // would otherwise hold on to the caller's context.
        this.context = context.getApplicationContext();
        this.baseUrl = serverUrl;
        this.testMode = testMode;
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getSettings() {
        // Needs initialize first; with no context this throws a NullPointerException.
        return context.getSharedPreferences("com.alvetec.rdcframework", Context.MODE_PRIVATE);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getSetting(String name) {
        return settingValues.get(name);
    }

    public void setSetting(String name, String value) {
        settingValues.put(name, value);
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isLogging() {
        return logging;
    }

    public boolean isLoggingEnabled() {
        return logging;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /** Broadcasts to the host app only. */
    public void broadcast(Intent intent) {
        if (context != null) {
            // setPackage limits delivery to receivers in the host's own package; before initialize
            // the intent is silently dropped.
            context.sendBroadcast(intent.setPackage(context.getPackageName()));
        }
    }

    // Accounts

    public LiveData<ArrayList<AccountPickerItem>> getDepositAccounts() {
        return depositAccounts;
    }

    public void setDepositAccounts(List<AccountPickerItem> accounts) {
        // The list is copied, so later changes to the caller's list don't show. The selection is
        // cleared because the old index may not fit the new list.
        publish(depositAccounts, new ArrayList<>(accounts));
        publish(selectedAccountIndex, -1);
        publish(selectedAccount, null);
    }

    /** A position outside the list clears the selection. */
    public void selectAccount(int index) {
        ArrayList<AccountPickerItem> accounts = depositAccounts.getValue();
        // For example, with three accounts, an index of 5 or -2 becomes -1 and clears the
        // selection.
        boolean valid = accounts != null && index >= 0 && index < accounts.size();
        // The picker hears its own setSelection again: an unchanged selection is not published anew.
        if (Integer.valueOf(valid ? index : -1).equals(selectedAccountIndex.getValue())) {
            return;
        }
        // Index and account are published as a pair; a cleared selection publishes -1 and null.
        publish(selectedAccountIndex, valid ? index : -1);
        publish(selectedAccount, valid ? accounts.get(index) : null);
    }

    public LiveData<Integer> getSelectedAccountIndex() {
        return selectedAccountIndex;
    }

    public LiveData<Integer> getSelectedAccountId() {
        return selectedAccountIndex;
    }

    public LiveData<AccountPickerItem> getSelectedAccount() {
        return selectedAccount;
    }

    /** The selected account, as the deposit screens follow it. */
    public LiveData<AccountPickerItem> getAccounts() {
        return selectedAccount;
    }

    // Registration

    public RDCRegistrationStatus getRegistrationStatus() {
        return registrationStatus;
    }

    public double getDepositLimit() {
        return depositLimit;
    }

    public List<String> getInstructions() {
        return instructions;
    }

    public void onRegistration(RDCRegistrationStatus status, double limit, List<String> newInstructions) {
        // Replaced, not merged: the new instructions fully replace the old list, under the list's
        // own lock.
        registrationStatus = status;
        depositLimit = limit;
        synchronized (instructions) {
            instructions.clear();
            instructions.addAll(newInstructions);
        }
    }

    // Deposits being put together

    private static String keyOf(AccountPickerItem account) {
        // Deposits, checks and history are keyed by account number, so two picker items with the
        // same number share one deposit.
        return account.getAccountNumber();
    }

    /**
     * Synchronized so that two threads asking for the same account create only one deposit. The
     * first request creates a deposit holding one empty check, plus an items LiveData holding a
     * copy of its list.
     */
    private synchronized MutableLiveData<Deposit> depositData(AccountPickerItem account) {
        MutableLiveData<Deposit> data = deposits.get(keyOf(account));
        if (data == null) {
            data = new MutableLiveData<>(newDeposit(account));
            deposits.put(keyOf(account), data);
            // A separate copy, so observers of the items never hold the list the deposit mutates.
            items.put(keyOf(account), new MutableLiveData<>(new ArrayList<>(data.getValue().getItems())));
        }
        return data;
    }

    /**
     * Synchronized because it advances nextItemId; the first deposit ever created gets check id 1,
     * and the next new check gets id 2.
     */
    private synchronized Deposit newDeposit(AccountPickerItem account) {
        Deposit deposit = new Deposit(account);
        deposit.getItems().add(new DepositItem(nextItemId++));
        return deposit;
    }

    public LiveData<Deposit> depositFor(AccountPickerItem account) {
        return depositData(account);
    }

    public LiveData<List<DepositItem>> itemsFor(AccountPickerItem account) {
        // Ensures the items entry exists before it is read.
        depositData(account);
        return items.get(keyOf(account));
    }

    private void changed(Deposit deposit) {
        // depositData registers an unseen account first, so the items lookup below finds an entry.
        MutableLiveData<Deposit> data = depositData(deposit.getAccount());
        // The same Deposit object is republished after being changed in place, and a fresh copy of
        // its checks goes out, so list observers get a new list each time.
        publish(data, deposit);
        publish(items.get(keyOf(deposit.getAccount())), new ArrayList<>(deposit.getItems()));
    }

    public synchronized void addItemTo(Deposit deposit) {
        // Synchronized on the model, like newDeposit, because it advances nextItemId.
        deposit.getItems().add(new DepositItem(nextItemId++));
        changed(deposit);
    }

    public void updateAmount(Deposit deposit, DepositItem item, double amount) {
        // The item is changed in place; the deposit passed in decides which account's LiveData is
        // republished.
        item.setAmount(amount);
        changed(deposit);
    }

    public void setImage(Deposit deposit, DepositItem item, boolean front, byte[] jpeg) {
        if (front) {
            item.setFrontImage(jpeg);
        } else {
            item.setBackImage(jpeg);
        }
        changed(deposit);
    }

    public void deleteItem(Deposit deposit, DepositItem item, DepositCallback callback) {
        // DepositItem does not override equals, so only this same instance is removed. Removing
        // the last check leaves an empty deposit, which canSubmit rejects; the callback runs after
        // publication, on the caller's thread.
        deposit.getItems().remove(item);
        changed(deposit);
        if (callback != null) {
            callback.onComplete();
        }
    }

    /** The account starts over with a fresh deposit of one empty item. */
    public void deleteDeposit(Deposit deposit) {
        // The old Deposit object is left as it was; observers get a new one whose single check
        // takes the next id.
        MutableLiveData<Deposit> data = depositData(deposit.getAccount());
        Deposit fresh = newDeposit(deposit.getAccount());
        publish(data, fresh);
        publish(items.get(keyOf(deposit.getAccount())), new ArrayList<>(fresh.getItems()));
    }

    // History

    public synchronized LiveData<List<DepositRecord>> historyFor(AccountPickerItem account) {
        // Created lazily as an empty list; synchronized so one account never gets two LiveData
        // objects.
        MutableLiveData<List<DepositRecord>> data = history.get(keyOf(account));
        if (data == null) {
            data = new MutableLiveData<>(new ArrayList<>());
            history.put(keyOf(account), data);
        }
        return data;
    }

    public MutableLiveData<Integer> getHeldForReviewCount() {
        return heldForReviewCount;
    }

    /** The history query's answer, for the selected account. */
    public void updateHistory(List<DepositRecord> records) {
        // The answer goes to whichever account is selected when it arrives; with no selection it
        // is dropped.
        AccountPickerItem account = selectedAccount.getValue();
        if (account != null) {
            // historyFor always creates a MutableLiveData, so the cast holds.
            publish((MutableLiveData<List<DepositRecord>>) historyFor(account), new ArrayList<>(records));
        }
    }

    public void onDepositDeleted(AccountPickerItem account, long depositId) {
        // Builds a new list without the deleted deposit's records; with no history yet it
        // publishes an empty list.
        MutableLiveData<List<DepositRecord>> data = (MutableLiveData<List<DepositRecord>>) historyFor(account);
        List<DepositRecord> records = new ArrayList<>();
        List<DepositRecord> current = data.getValue();
        if (current != null) {
            for (DepositRecord record : current) {
                if (record.getDepositId() != depositId) {
                    records.add(record);
                }
            }
        }
        publish(data, records);
    }

    // Presentation options the host sets

    private volatile boolean addItemHidden;
    /**
     * These options are volatile, so a value set on one thread is seen by readers on another.
     */
    private volatile boolean depositLimitAlwaysShown;
    private volatile boolean depositLimitHideable = true;
    private volatile boolean promptHidden;
    private volatile boolean unknownStatusShown = true;
    private Class<ArrayAdapter<AccountPickerItem>> accountAdapterClass;

    public boolean isAddItemHidden() {
        return addItemHidden;
    }

    public void setAddItemHidden(boolean hidden) {
        addItemHidden = hidden;
    }

    public boolean isDepositLimitAlwaysShown() {
        return depositLimitAlwaysShown;
    }

    public void setDepositLimitAlwaysShown(boolean shown) {
        depositLimitAlwaysShown = shown;
    }

    public boolean isDepositLimitHideable() {
        return depositLimitHideable;
    }

    public void setDepositLimitHideable(boolean hideable) {
        depositLimitHideable = hideable;
    }

    public boolean isPromptHidden() {
        return promptHidden;
    }

    public void setPromptHidden(boolean hidden) {
        promptHidden = hidden;
    }

    public boolean isUnknownStatusShown() {
        return unknownStatusShown;
    }

    public void setUnknownStatusShown(boolean shown) {
        unknownStatusShown = shown;
    }

    /** The host's adapter for the account picker, or null for the framework's own. */
    public Class<ArrayAdapter<AccountPickerItem>> getAccountAdapterClass() {
        return accountAdapterClass;
    }

    public void setAccountAdapterClass(Class<ArrayAdapter<AccountPickerItem>> adapterClass) {
        accountAdapterClass = adapterClass;
    }

    /**
     * Decodes the item's image of the given type off the main thread, at most [size] pixels wide when
     * size is positive, in grey for the BW types, and hands it to the callback on the main thread
     * (null when that side has no image).
     */
    public void loadImage(DepositItem item, DepositItem.RDCImageType type, int size, DepositItem.BitmapCallback callback) {
        // Maps the image type to a side and a colour mode: FRONTBW is the front in grey, BACKCOLOR
        // the back in colour.
        boolean front = type == DepositItem.RDCImageType.FRONTCOLOR || type == DepositItem.RDCImageType.FRONTBW;
        boolean grey = type == DepositItem.RDCImageType.FRONTBW || type == DepositItem.RDCImageType.BACKBW;
        // The array is read on the calling thread, so replacing the item's image afterwards does
        // not change this load.
        byte[] jpeg = front ? item.getFrontImage() : item.getBackImage();
        AppExecutors.getInstance().getExecutor().execute(() -> {
            Bitmap bitmap = jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // Only shrinks, keeping the aspect ratio by integer division: a 1600×800 image at size
            // 400 becomes 400×200, and an image 400 or fewer pixels wide is left as it is.
            if (bitmap != null && size > 0 && bitmap.getWidth() > size) {
                bitmap = Bitmap.createScaledBitmap(bitmap, size, bitmap.getHeight() * size / bitmap.getWidth(), true);
            }
            if (bitmap != null && grey) {
                // The grey copy is drawn into a new ARGB_8888 bitmap through a zero-saturation
                // colour matrix.
                Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0f);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                new Canvas(out).drawBitmap(bitmap, 0f, 0f, paint);
                bitmap = out;
            }
            Bitmap result = bitmap;
            // The callback always runs on the main thread, with null when the side has no image or
            // decoding fails.
            new Handler(Looper.getMainLooper()).post(() -> callback.onBitmapLoaded(result));
        });
    }

    private static <T> void publish(MutableLiveData<T> data, T value) {
        // On the main thread the value is set at once and observers run before this returns. From
        // other threads postValue queues it, and several posts made before the main thread runs
        // deliver only the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}
