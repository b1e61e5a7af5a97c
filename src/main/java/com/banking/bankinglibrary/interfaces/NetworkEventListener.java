/*
 * A callback that receives network results as Android Message objects, plus a Status enum that
 * maps numeric result codes to named outcomes. Callers turn a code into a Status with fromCode and
 * back into a number with getCode.
 */
package com.banking.bankinglibrary.interfaces;

import android.os.Message;

import java.util.HashMap;

public interface NetworkEventListener {
    void onNetworkMessage(Message message);

    public enum Status {
        STATUS_ERROR(2001),
        STATUS_SUCCESS(2002),
        STATUS_SELF_APPROVAL_DISABLED(2003),
        STATUS_FAIL(2004),
        STATUS_LOGOUT(2005),
        STATUS_SELF_DECLINE_DISABLED(2006),
        STATUS_NO_NETWORK(2007),
        STATUS_SERVER_ERROR(2008),
        STATUS_UNAUTHORIZED(2009),
        STATUS_UNKNOWN_HOST(2010),
        STATUS_SERVICE_UNAVAILABLE(2016),
        STATUS_EPOXY_SERVICE_ERROR(2999);

        private int mCode;

        /**
         * Lookup table from code to constant. It is filled on the first fromCode call that finds
         * it empty.
         */
        public static HashMap<Integer, Status> codeToStatus = new HashMap<>();

        Status(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }

        /**
         * Returns a new array on each call, listing all twelve constants in declaration order.
         */
        public static Status[] getAll(){

            return new Status[] {
                    STATUS_ERROR,
                    STATUS_SUCCESS,
                    STATUS_SELF_APPROVAL_DISABLED,
                    STATUS_FAIL,
                    STATUS_LOGOUT,
                    STATUS_SELF_DECLINE_DISABLED,
                    STATUS_NO_NETWORK,
                    STATUS_SERVER_ERROR,
                    STATUS_UNAUTHORIZED,
                    STATUS_UNKNOWN_HOST,
                    STATUS_SERVICE_UNAVAILABLE,
                    STATUS_EPOXY_SERVICE_ERROR
            };
        }

        /**
         * Fills the table lazily from values() and then looks the code up; an unknown code returns
         * null. For example, fromCode(2016) gives STATUS_SERVICE_UNAVAILABLE, but fromCode(2011)
         * gives null because no constant uses 2011.
         */
        public static Status fromCode(int code) {
            if (codeToStatus.isEmpty()) {
                for (Status status : Status.values()) {
                    codeToStatus.put(status.getCode(), status);
                }
            }
            return codeToStatus.get(code);
        }

    }
}
