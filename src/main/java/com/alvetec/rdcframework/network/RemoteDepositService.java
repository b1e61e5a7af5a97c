/*
 * Queues the deposit server's requests on the app's shared executor and keeps the state that
 * callers poll: how many requests are queued or running, and which deposit is being committed.
 * Each public request method wraps its operation and hands it to run. run counts the operation as
 * pending until it ends, even when it ends by throwing. commitDeposit marks its deposit as
 * uploading before queueing and wraps the caller's callback so the mark is cleared on either
 * outcome, so isUploading follows the commit. The key hashes set by setPins are read by
 * checkPinning under the same lock.
 */
package com.alvetec.rdcframework.network;

import android.util.Base64;

import com.alvetec.rdcframework.model.Deposit;
import com.alvetec.rdcframework.model.DepositItem;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;

import accounts.AccountPickerItem;
import executors.AppExecutors;

/**
 * Runs the framework's requests to the deposit server on the shared executor, and checks each
 * connection's server certificates against the pinned public keys.
 */
public class RemoteDepositService {

    /** The outcome of one request. */
    public interface OperationCallback {
        void onSuccess();

        void onError(Exception error);
    }

    /**
     * The one shared instance, built when the class loads; getInstance and peekInstance both
     * return it.
     */
    public static final RemoteDepositService instance = new RemoteDepositService();

    public static RemoteDepositService getInstance() {
        return instance;
    }

    public static RemoteDepositService peekInstance() {
        return instance;
    }

    /** SHA-256 of the pinned servers' public keys, Base64; none pinned trusts the TLS chain alone. */
    private final Set<String> pins = new HashSet<>();
    private final AtomicInteger pinnerUsers = new AtomicInteger();
    private final AtomicInteger pendingRequests = new AtomicInteger();
    private volatile Deposit uploading;

    /**
     * Replaces the whole pin set under its lock, so checkPinning never sees a half-filled set;
     * duplicate hashes collapse into one entry.
     */
    public void setPins(Set<String> keyHashes) {
        synchronized (pins) {
            pins.clear();
            pins.addAll(keyHashes);
        }
    }

    public void preparePinner() {
        pinnerUsers.incrementAndGet();
    }

    public void releasePinner() {
        pinnerUsers.decrementAndGet();
    }

    /**
     * Fails closed: an empty or missing chain, or any exception from the connection or the digest,
     * gives false. With pins set, true needs some certificate in the chain whose SHA-256 public
     * key hash, in Base64 without line breaks, equals a pin. digest() resets the MessageDigest, so
     * one instance serves every certificate in the loop.
     */
    public boolean checkPinning(HttpsURLConnection connection) {
        try {
            Certificate[] chain = connection.getServerCertificates();
            if (chain == null || chain.length == 0) {
                return false;
            }
            synchronized (pins) {
                // With no pins, any chain with at least one certificate is accepted.
                if (pins.isEmpty()) {
                    return true;
                }
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                for (Certificate certificate : chain) {
                    byte[] hash = digest.digest(certificate.getPublicKey().getEncoded());
                    if (pins.contains(Base64.encodeToString(hash, Base64.NO_WRAP))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public int getPendingRequestCount() {
        return pendingRequests.get();
    }

    public boolean isUploading(DepositItem item) {
        // Reads the volatile field once, so a commit that ends between the checks cannot turn it
        // null midway. The result is true only while a commit holding this item is queued or
        // running.
        Deposit deposit = uploading;
        return deposit != null && deposit.getItems() != null && deposit.getItems().contains(item);
    }

    /**
     * The count rises before the task is queued, so it includes operations still waiting for a
     * thread; finally lowers it again even when the operation throws.
     */
    private void run(Runnable operation) {
        pendingRequests.incrementAndGet();
        AppExecutors.getInstance().getExecutor().execute(() -> {
            try {
                operation.run();
            } finally {
                pendingRequests.decrementAndGet();
            }
        });
    }

    public void queryRegistration(AccountPickerItem account, OperationCallback callback) {
        run(new RegistrationQueryOperation(account, callback));
    }

    public void refresh(OperationCallback callback) {
        run(new HistoryAuditQueryOperation(callback));
    }

    /** The history query answers with every record, this one among them. */
    public void fetchHistoryRecord(AccountPickerItem account, long depositId, OperationCallback callback) {
        run(new HistoryAuditQueryOperation(callback));
    }

    public void removeHeldForReview(AccountPickerItem account, long depositId, OperationCallback callback) {
        run(new HeldForReviewDeleteOperation(account, depositId, callback));
    }

    public void removeDeposit(Deposit deposit, OperationCallback callback) {
        run(new HeldForReviewDeleteOperation(deposit.getAccount(), deposit.getId(), callback));
    }

    /** Items stay on the device until the deposit is committed, so the server has none to drop. */
    public void removeDepositItem(Deposit deposit, DepositItem item, OperationCallback callback) {
        // Answers at once on the caller's thread, without the executor and without touching the
        // pending count; a null callback is allowed.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void commitDeposit(Deposit deposit, String memo, OperationCallback callback) {
        // Set before queueing, so isUploading is already true while the commit waits for a thread.
        uploading = deposit;
        run(new DepositCommitOperation(deposit, memo, new OperationCallback() {
            @Override
            public void onSuccess() {
                // Cleared on success and on error alike, before the caller is told, so the
                // caller's callback already sees isUploading false; a null caller callback is
                // skipped.
                uploading = null;
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(Exception error) {
                uploading = null;
                if (callback != null) callback.onError(error);
            }
        }));
    }
}
