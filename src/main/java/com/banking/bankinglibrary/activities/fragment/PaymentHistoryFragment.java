/*
 * Shows a user's peer-to-peer payment history as a list, backed by payment data read through
 * getPaymentsData(). When the host activity is created, the fragment either sends request 1036
 * through the P2PActivity or, if data is already present, builds rows and shows them. The network
 * callbacks for 1036 then rebuild the view or show an error. isWaitingForPayments is set while
 * that request is outstanding and is kept across recreation, so a new instance waits instead of
 * sending a second request. The list's scroll state is written into the arguments bundle on detach
 * and read back on resume.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.more.navigation.PaymentAdapter;

import base.BaseP2PFragment;

import fonts.FontLoader;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.P2PActivity;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PMitigationChannelEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentDataContainer;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentsDataContainer;
import com.banking.bankinglibrary.utils.DateParseUtils;
import com.banking.bankinglibrary.utils.Utils;

import data.BankingDataManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import listitems.PaymentListItem;

import rows.OnHoldSummaryRow;
import rows.PaymentRow;

import tracking.AnalyticsTracker;

public class PaymentHistoryFragment extends BaseP2PFragment implements NetworkEventListener {

    public ListView listView;
    /**
     * Stays null until buildPaymentRows runs; the click listener indexes into whatever list this
     * field holds at click time.
     */
    public List<PaymentListItem> payments = null;
    public Typeface regularTypeface;
    public Typeface boldTypeface;
    public View unavailableView;
    public PaymentAdapter adapter;
    /**
     * Assigned in initViews, so the request callbacks and the click listener assume
     * onActivityCreated has already run.
     */
    public P2PActivity p2pActivity;
    /**
     * True from the moment request 1036 is sent until either callback for it arrives; saved under
     * "IsWaitingForPayments".
     */
    public boolean isWaitingForPayments = false;

    private AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the end of the rows are ignored, such as the footer's
                // position, which equals payments.size().
                if (position < payments.size()) {
                    PaymentListItem row = payments.get(position);
                    if (row != null) {
                        // The row handles its own click against the activity first, and only then
                        // is the activity told that a selection happened.
                        row.handleClick(p2pActivity);
                        p2pActivity.onPaymentItemSelected();
                    }
                }
            }
        };
    }

    private void updateView() {
        buildPaymentRows();
        // The list can be empty after filtering, for example when every payment is a gift card.
        if (payments == null || payments.isEmpty()) {
            unavailableView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            unavailableView.setVisibility(View.GONE);
            //The click listener for list items is set again on every update
            listView.setOnItemClickListener(createItemClickListener());

            // The footer is added only once. Each update sets an adapter over the current rows.
            if (this.listView.getAdapter() == null) {
                addFooterIfNeeded();
            }
            adapter = new PaymentAdapter(getHostContext(), 0, payments);
            this.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            //SET LAST UPDATED TEXT
            updateLastUpdatedText();
        }
        // Tracked on every update, whether or not any rows were shown.
        AnalyticsTracker.trackState(IfsAppState.TRACK_POPMONEY_ACTIVITY_LOADED_RESULTS);
    }

    /**
     * Set the fonts used to display the header text.
     */
    private void setupTypefaces() {

        regularTypeface = FontLoader.getTypeface(activityContext, 13);
        boldTypeface = FontLoader.getTypeface(activityContext, 11);

        // These lookups need the inflated layout, so this runs from onActivityCreated, after
        // onCreateView.
        TextView labelUpdate = (TextView) findView(R.id.activities_last_update);
        TextView labelLockedTop = (TextView) findView(R.id.locked_top_message);
        TextView labelLockedBottom = (TextView) findView(R.id.locked_bottom_message);
        labelUpdate.setTypeface(regularTypeface);
        labelLockedTop.setTypeface(boldTypeface);
        labelLockedBottom.setTypeface(regularTypeface);
    }

    @Override
    public void onRequestFailed(int requestId, Bundle bundle, int responseCode) {
        super.onRequestFailed(requestId, bundle, responseCode);
        // Only the payments request is handled here; other ids are left to the base class.
        if (requestId == 1036) {
            this.p2pActivity.onRequestFinished(requestId);
            ErrorDataContainer errorData = BankingDataManager.getInstance().getErrorContainer(requestId);
            // An error is shown only if the data manager holds an error container for this request
            // id.
            if (errorData != null) {
                this.p2pActivity.showError(errorData);
            }
            // Cleared so that a later onActivityCreated can request the payments again.
            isWaitingForPayments = false;
        }
    }

    @Override
    public void onRequestSucceeded(int requestId, Bundle bundle, boolean isNetworkError) {
        super.onRequestSucceeded(requestId, bundle, isNetworkError);

        if (requestId == 1036) {
            this.p2pActivity.onRequestFinished(requestId);
            // Rows are built only when data is present, because buildPaymentRows reads the
            // container without a null check; the wait flag is cleared either way.
            if (getPaymentsData() != null) {
                updateView();
            }
            isWaitingForPayments = false;
        }
    }


    public final void addFooterIfNeeded() {
        // The early return keeps the list to a single footer; the footer is not selectable and
        // carries no data.
        if (this.listView.getFooterViewsCount() > 0) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.p2p_activities_footer, null);
        this.listView.addFooterView(footerView, null, false);
    }

    public final void requestPayments() {
        // Uses the same id, 1036, that both request callbacks check for.
        this.p2pActivity.sendRequest(1036, null, true);
    }

    /**
     * Precondition: getPaymentsData() is non-null; both callers of updateView check this first.
     * The rows are built in new lists and assigned in one step at the end.
     */
    public final synchronized void buildPaymentRows() {
        P2PPaymentsDataContainer container = getPaymentsData();

        List<PaymentListItem> rows = new ArrayList<PaymentListItem>();
        List<PaymentListItem> onHoldRows = new ArrayList<PaymentListItem>();
        List<PaymentListItem> inProgressRows = new ArrayList<PaymentListItem>();
        List<PaymentListItem> completedRows = new ArrayList<PaymentListItem>();
        int nonMobileOnHoldCount = 0;

        for (P2PPaymentDataContainer payment : container.getPayments()) {
            //Gift card history is not shown
            if ((payment.getPaymentType() == P2PPaymentTypeEnum.SENDER_GIFT_CARD)
                    || (payment.getPaymentType() == P2PPaymentTypeEnum.RECEIVER_GIFT_CARD)) {
                continue;
            }
            switch (payment.getStatus()) {
                case ON_HOLD:
                    // Only mobile-channel on-hold payments get their own row; the rest are only
                    // counted and passed to the summary row.
                    if (P2PMitigationChannelEnum.MOBILE == payment.getMitigationChannel()) {
                        onHoldRows.add(new PaymentRow(payment));
                    } else {
                        //Non mobile on hold payments count
                        nonMobileOnHoldCount++;
                    }
                    break;
                case PENDING:
                case IN_PROGRESS:
                    // A pending or in-progress payment is shown only if it is a sender payment, or
                    // a receiver payment with a deposit account. Any other, such as a receiver
                    // payment with no deposit account, is dropped and does not fall into the
                    // completed group.
                    if ((payment.getPaymentType() == P2PPaymentTypeEnum.SENDER) ||
                            (payment.getPaymentType() == P2PPaymentTypeEnum.RECEIVER && payment.getDepositAccount() != null)) {
                        inProgressRows.add(new PaymentRow(payment));
                        break;
                    }
                    break;
                default:
                    // Every other status goes to the completed group.
                    completedRows.add(new PaymentRow(payment));
                    break;
            }
        }

        //Build final rows
        rows.addAll(addOnHoldSummary(onHoldRows, nonMobileOnHoldCount));
        rows.addAll(inProgressRows);
        rows.addAll(completedRows);

        this.payments = rows;
    }

    public final List<PaymentListItem> addOnHoldSummary(List<PaymentListItem> rows, int nonMobileCount) {
        // The summary's count comes from getOnHoldPaymentCount(), not from the list size. When it
        // is 0, no summary is added, even if nonMobileCount is above 0. The passed list itself is
        // appended to and returned.
        int onHoldSummaryCount = getOnHoldPaymentCount();
        if (onHoldSummaryCount > 0) {
            OnHoldSummaryRow onHoldSummary = new OnHoldSummaryRow(onHoldSummaryCount);
            onHoldSummary.setNonMobileCount(nonMobileCount);
            rows.add(onHoldSummary);
        }
        return rows;
    }

    public final void restoreState(Bundle savedInstanceState){
        if(savedInstanceState != null){
            // A missing key reads as false, so an absent bundle entry means no request is pending.
            isWaitingForPayments = savedInstanceState.getBoolean("IsWaitingForPayments");
        }
    }

    public final void saveListViewState(){
        if(listView != null){
            // The state is kept in the arguments bundle, which stays with the fragment instance;
            // nothing is saved when the fragment has no arguments.
            Bundle bundle = getArguments();

            if (bundle != null) {
                Parcelable listState = listView.onSaveInstanceState();
                bundle.putParcelable("ListViewSaveState", listState);
            }
        }
    }

    public final void updateLastUpdatedText(){
        String lastUpdatedTime = (getPaymentsData()).getLastUpdatedDate();
        // For an empty date or one that does not parse, the label is left as it was.
        if (!TextUtils.isEmpty(lastUpdatedTime)) {
            TextView textview = (TextView) findView(R.id.activities_last_update);
            Date date = DateParseUtils.parseDate(lastUpdatedTime, "MM-dd-yyyy HH:mm:ss Z");
            if (date != null) {
                // The date is formatted with the MEDIUM date style and the LONG time style in the
                // default locale.
                Object[] lastUpdateDateFormat = {DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG).format(date)};
                String lastUpdate = Utils.getFormattedString(R.string.p2p_activities_last_update_label, lastUpdateDateFormat);
                textview.setText(lastUpdate);
                textview.setVisibility(View.VISIBLE);
            }
        }
    }

    public void startLoading(){
        setProgressState(0);
    }

    public void initViews(){
        // The cast requires the fragment to be hosted by a P2PActivity; any other host throws
        // ClassCastException.
        this.p2pActivity = (P2PActivity) getActivity();
        this.listView = (ListView) findView(R.id.payment_history_list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        // Fields and the saved wait flag must be set up before the branch below, which uses both.
        initViews();
        startLoading();

        setupTypefaces();
        restoreState(savedInstanceState);

        // There are three cases: no data and no pending request sends one; data present shows it
        // at once; no data with a request pending does nothing and waits for the callback.
        if(getPaymentsData() == null && !isWaitingForPayments){
            requestPayments();
            isWaitingForPayments = true;
        } else if(getPaymentsData() != null){
            updateView();
        }
        this.p2pActivity.onFragmentCreated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        AnalyticsTracker.trackState(IfsAppState.TRACK_POPMONEY_ACTIVITY_ENTRY);
        // unavailableView is looked up here, while listView is found later in initViews.
        rootView = getThemedInflater(inflater).inflate(R.layout.p2p_activities_layout, null);
        this.unavailableView = rootView.findViewById(R.id.activities_unavailable_message);

        return rootView;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // Saves the scroll position so that onResume of this same instance can restore it.
        saveListViewState();
    }

    @Override
    public void onResume(){
        super.onResume();

        Bundle bundle = getArguments();
        if(bundle != null) {
            // listView was set in initViews, which runs before any resume.
            Parcelable listState = bundle.getParcelable("ListViewSaveState");
            if(listState != null){
                listView.onRestoreInstanceState(listState);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);

        // Lets restoreState in a recreated fragment know that request 1036 is still outstanding.
        savedInstanceState.putBoolean("IsWaitingForPayments", isWaitingForPayments);
    }
}
