/*
 * Steps the user through the bill pay disclosures that need agreement, one at a time, and reports
 * progress through LiveData. Network replies arrive in onNetworkMessage: a fetched list is
 * filtered by loadDisclosures and its first entry is shown, and each confirmed acceptance moves to
 * the next entry through showNextDisclosure until allDone fires. Failures surface as errorEvent,
 * and a failed fetch or an empty filtered list surfaces as noDisclosuresEvent. Because the events
 * use setValue, messages must be handled on the main thread.
 */
package com.banking.bankinglibrary.viewmodel;

import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import com.banking.bankinglibrary.arch.BaseViewModel;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.billpay.AcceptDisclosureStatusDataContainer;
import com.banking.bankinglibrary.model.datacontainer.billpay.Disclosure;
import com.banking.bankinglibrary.utils.BillPayDataStore;

import java.util.LinkedList;
import java.util.List;

public class DisclosureViewModel extends BaseViewModel implements NetworkEventListener {
    public List<Disclosure> disclosures;
    /**
     * Position in disclosures of the entry currently shown; only showNextDisclosure advances it.
     */
    public int currentIndex = 0;
    public MutableLiveData<Disclosure> currentDisclosure = new MutableLiveData<>();
    public MutableLiveData<Boolean> allDone = new MutableLiveData<>();
    public MutableLiveData<Boolean> errorEvent = new MutableLiveData<>();
    public MutableLiveData<Boolean> noDisclosuresEvent = new MutableLiveData<>();

    @Override
    public void onNetworkMessage(Message msg) {
        int state;

        // arg2 identifies which request replied, and arg1 carries its result state.
        switch (msg.arg2) {
            // disclosures request
            case 1100:
                state = msg.arg1;
                // 2002 marks a successful response
                if (state == 2002) {
                    loadDisclosures(BillPayDataStore.getDisclosuresData().getDisclosures());
                } else {
                    // A failed fetch is reported as "no disclosures" rather than as an error.
                    noDisclosuresEvent.setValue(true);
                }
                break;
            // accept disclosure request
            case 1101:
                state = msg.arg1;
                if (state == 2002) {
                    AcceptDisclosureStatusDataContainer dataContainer = BillPayDataStore.getAcceptDisclosureStatus();
                    // Acceptance counts only when the transport state is 2002 and the stored
                    // document result also reports success; otherwise currentIndex stays put, so
                    // the same disclosure remains current.
                    if (dataContainer != null
                            && dataContainer.getDocumentResult() != null
                            && dataContainer.getDocumentResult().isSuccess()) {
                        // get the next disclosure
                        showNextDisclosure();
                    } else {
                        errorEvent.setValue(true);
                    }
                } else {
                    errorEvent.setValue(true);
                }
                break;
            default:
                break;
        }
    }

    public MutableLiveData<Disclosure> getDisclosureLiveData() {
        return currentDisclosure;
    }

    public MutableLiveData<Boolean> getErrorLiveData() {
        return errorEvent;
    }

    public MutableLiveData<Boolean> getNoDisclosuresLiveData() {
        return noDisclosuresEvent;
    }

    public MutableLiveData<Boolean> getAllDoneLiveData() {
        return allDone;
    }

    /**
     * Keeps only agreement-required items, in their original order; a null or fully filtered input
     * ends in noDisclosuresEvent instead of showing an entry.
     */
    public void loadDisclosures(List<Disclosure> disclosures) {
        this.disclosures = new LinkedList<>();
        if (disclosures != null) {
            for (Disclosure item : disclosures) {
                if (item.isAgreementRequired())
                    this.disclosures.add(item);
            }
        }

        if (this.disclosures.size() > 0) {
            currentDisclosure.setValue(this.disclosures.get(currentIndex));
        } else {
            noDisclosuresEvent.setValue(true);
        }
    }

    /**
     * Requires a prior loadDisclosures, since disclosures is null until then. With two items, the
     * first call moves the index from 0 to 1 and shows the second; the next call reaches 2 and
     * fires allDone.
     */
    public void showNextDisclosure() {
        currentIndex++;
        if (currentIndex < disclosures.size()) {
            currentDisclosure.setValue(disclosures.get(currentIndex));
        } else {
            allDone.setValue(true);
        }
    }
}
